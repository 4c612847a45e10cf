/*
 * Keeps one process-wide Room database, named sms-app.db, and exposes its five DAO accessors.
 * createInstance builds it at most once, using double-checked locking on the class. The build
 * allows main-thread queries, registers the version 8 to 9 migration and can add a test-data
 * callback. getInstance(Context) builds it without test data on first use, and getInstance()
 * returns whatever exists, so it returns null before any build.
 */
package io.evrilor.smsapp.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import io.evrilor.smsapp.database.dao.ConfigDao;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.SearchDAO;
import io.evrilor.smsapp.database.dao.SmsIdMappingDao;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.TestDataPopulator;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Volatile so that a thread skipping the lock in createInstance still sees a fully built
     * database.
     */
    private static volatile AppDatabase instance;


    public AppDatabase() {
        // READ THIS
        // Do not add any code in here. This constructor is invoked every time a Room.databaseBuilder().build() is called.
        // Any code added in this constructor will be executed
        // every time the Room.databaseBuilder().build() is called
        if (instance != null) {
            // Room's build() creates the concrete subclass through this constructor. The field is
            // assigned only after build() returns, so the first build passes this check and any
            // later one throws.
            throw new RuntimeException("Use getInstance() method to get the instance");
        }
    }

    /**
     * createWithTestData is read only while no instance exists, so on later calls the flag has no
     * effect.
     */
    public static AppDatabase createInstance(Context context, boolean createWithTestData) {

        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context,
                            AppDatabase.class, "sms-app.db");
                    builder.allowMainThreadQueries();
                    builder.addMigrations(MIGRATION_8_9);
                    if (createWithTestData) {
                        // The callback is run from the mCallbacks loops in AppDatabase_Impl's
                        // onCreate and onOpen.
                        builder.addCallback(TestDataPopulator.POPULATE_WITH_TEST_DATA);
                    }
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    public static AppDatabase getInstance(Context context) {
        if(instance == null && context != null) {
            createInstance(context, false);
        }
        return instance;
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    public abstract ConfigDao configDAO();

    public abstract ConversationDao conversationDAO();

    public abstract MessageDao messageDAO();

    public abstract SearchDAO searchDAO();

    public abstract SmsIdMappingDao messageMapDAO();

    /**
     * Adds three nullable TEXT columns to conversations. After the upgrade, validateMigration in
     * AppDatabase_Impl compares the table with the version 9 layout.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE `conversations` ADD COLUMN  conversation_sub_type TEXT");
                database.execSQL("ALTER TABLE `conversations` ADD COLUMN  original_conversation_type TEXT");
                database.execSQL("ALTER TABLE `conversations` ADD COLUMN  last_conversation_type TEXT");
            } catch (Exception e) {
                // An exception is logged and not rethrown, and the ALTER statements after the
                // failing one are skipped.
                Logger.printStackTrace(e);
            }
        }
    };

}
