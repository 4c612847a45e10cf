package android.databinding;

/**
 * The app's mapper chain that DataBindingUtil asks: the app module's mapper, and through its
 * collectDependencies() the mappers of the libraries it depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.evrilor.smsapp.DataBinderMapperImpl());
    }
}
