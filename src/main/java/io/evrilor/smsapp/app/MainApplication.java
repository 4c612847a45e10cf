/*
 * Android Application subclass that, when the process starts, stores itself in a static field and
 * builds the Dagger component from an app module and a network module. Static getters hand out
 * that stored instance, including as a plain Context. The order inside onCreate matters: the
 * instance must be stored before the component is built, because the network module receives
 * getContext(). The class also holds a current-activity reference and an active flag, which only
 * change through their setters.
 */
package io.evrilor.smsapp.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;

import io.evrilor.smsapp.di.ApplicationComponent;
import io.evrilor.smsapp.di.AppModule;
import io.evrilor.smsapp.di.DaggerAppComponent;
import io.evrilor.smsapp.networking.NetworkModule;

public class MainApplication extends Application {

    private ApplicationComponent mAppComponent;
    private static MainApplication sInstance;
    private AppCompatActivity mCurrentActivity=null;
    private boolean mIsApplicationActive;

    // Instance Methods (Overridden)
    @Override
    public void onCreate() {
        super.onCreate();
        createAppInstance(this);
        // Runs after createAppInstance so that getContext() inside the builder returns this
        // instance rather than null.
        createDaggerComponent();
    }

    private static synchronized void createAppInstance(MainApplication instance) {
        sInstance = instance;
    }

    public void createDaggerComponent() {
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(getContext()))
                .build();
    }

    /**
     * Returns null until onCreate has run createAppInstance; the value is the Application itself,
     * so it lives as long as the process.
     */
    public static Context getContext() {
        return sInstance;
    }

    public static MainApplication getInstance() {
        return sInstance;
    }

    public ApplicationComponent getAppComponent() {
        return mAppComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before onCreate touches
        // any classes, including the generated Dagger component.
        MultiDex.install(this);
    }
    public boolean isAppActive() {
        return mIsApplicationActive;
    }

    public void setIsApplicationActive(boolean mIsApplicationActive) {
        this.mIsApplicationActive = mIsApplicationActive;
    }

    public AppCompatActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(AppCompatActivity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
}
