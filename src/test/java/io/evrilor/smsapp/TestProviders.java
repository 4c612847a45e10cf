/*
 * Stands in for the system's SMS/MMS and contacts content providers. Each provider keeps its rows
 * in an in-memory SQLite database and maps each URI to a table and an optional WHERE filter.
 * Tables are created on first use with the listed columns, and any other column named by an
 * insert, update, projection, selection or sort order is added before the statement runs. register
 * must run before the app touches these authorities. Each registration builds its own provider
 * instance, so the sms and mms authorities keep separate databases.
 */
package io.evrilor.smsapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What the run stands in for, as Android would: the SMS/MMS provider and the contacts provider,
 * each a small SQLite-backed provider whose tables have the real provider's columns and take any
 * others that are written or asked for.
 */
public final class TestProviders {

    /**
     * Called by AppTestBase before every test and by AppHost before it builds the activity, so
     * each test's application gets fresh, empty providers.
     */
    public static void register() {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Robolectric.setupContentProvider(SmsProvider.class, "mms");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** A contact with one phone number, as the contacts app would store it. */
    public static void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        // Keeps only '+' and digits, so "+91 98-765" is stored as "+9198765".
        values.put(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, number.replaceAll("[^+0-9]", ""));
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }

    /** A provider whose rows live in an in-memory database; subclasses map a URI to a table and a filter. */
    abstract static class TableProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so the rows last only as long as this
            // provider instance.
            db = SQLiteDatabase.create(null);
            return true;
        }

        abstract String table(Uri uri);

        /** A WHERE clause the URI adds (e.g. the inbox box type), or null. */
        abstract String filter(Uri uri);

        /**
         * Runs on the copy of the inserted values before columns are ensured, so any column a
         * default adds is created too.
         */
        void defaults(Uri uri, ContentValues values) {
        }

        /** The columns, with their types, that the real provider's table always has; others are added as written. */
        String columns(String table) {
            // The fragment is appended after the _id column in CREATE TABLE, so it must start with
            // a comma; an empty string gives a table holding only _id.
            return "";
        }

        /** Columns of inserted numbers get INTEGER affinity, so selections with string arguments compare as numbers. */
        private void ensureColumns(String table, ContentValues values) {
            ensureColumns(table, values.keySet(), values);
        }

        private void ensureColumns(String table, Iterable<String> columns) {
            ensureColumns(table, columns, null);
        }

        private void ensureColumns(String table, Iterable<String> columns, ContentValues values) {
            // IF NOT EXISTS means the columns fragment applies only when the table is first
            // created; every later column comes from the ALTER TABLE below.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT" + columns(table) + ")");
            java.util.Set<String> known = new java.util.HashSet<>();
            try (Cursor existing = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (existing.moveToNext()) {
                    known.add(existing.getString(1));
                }
            }
            for (String column : columns) {
                // Skips anything that is not a plain identifier, such as "count(*)", and known.add
                // also drops duplicates. A column whose inserted value is a Number, such as read =
                // 0, is added as INTEGER; every other column gets no declared type.
                if (column.matches("\\w+") && known.add(column)) {
                    boolean number = values != null && values.get(column) instanceof Number;
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + (number ? " INTEGER" : ""));
                }
            }
        }

        /**
         * For example, filter "type = 1" and selection "address = ?" become "(type = 1) AND
         * (address = ?)"; with no filter, the selection passes through unchanged, null included.
         */
        private String where(Uri uri, String selection) {
            String filter = filter(uri);
            if (filter == null) {
                return selection;
            }
            return selection == null ? filter : "(" + filter + ") AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String table = table(uri);
            // A projection entry "column AS alias" needs its column.
            ensureColumns(table, projection == null ? java.util.Collections.emptyList()
                    : java.util.Arrays.asList(String.join(" ", projection).replaceAll("(?i)\\s+as\\s+\\w+", "").split(" ")));
            // Uses the same combined clause as the query, so a column named only by the URI
            // filter, such as type, is created too.
            for (String column : columnsIn(where(uri, selection), sortOrder)) {
                ensureColumns(table, java.util.Collections.singletonList(column));
            }
            // A "LIMIT n" inside the sort order is removed, so the cursor holds every matching row
            // in that order.
            return db.query(table, projection, where(uri, selection), selectionArgs, null, null,
                    sortOrder == null ? null : sortOrder.replaceAll("(?i)\\s+limit\\s+\\d+", ""));
        }

        /** Words of a selection or order that look like column names, so a query never fails on a new column. */
        private static List<String> columnsIn(String... clauses) {
            List<String> columns = new java.util.ArrayList<>();
            for (String clause : clauses) {
                if (clause != null) {
                    // Quoted literals are blanked first so words inside them are not taken. A word
                    // counts as a column when an operator, ASC/DESC, a comma, a closing
                    // parenthesis or the clause end follows it. "address = ? AND read = 0" yields
                    // address and read, and "date DESC" yields date.
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b([a-z_][a-z0-9_]*)\\b\\s*(=|<|>|!|like|in|is|asc|desc|,|\\)|$)",
                            java.util.regex.Pattern.CASE_INSENSITIVE).matcher(clause.replaceAll("'[^']*'", "''"));
                    while (m.find()) {
                        // Keywords and functions that the pattern also catches, such as the DESC
                        // that ends a clause, are not columns.
                        if (!m.group(1).matches("(?i)and|or|not|null|upper|lower|collate|nocase|asc|desc")) {
                            columns.add(m.group(1));
                        }
                    }
                }
            }
            return columns;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the values so that defaults never change the caller's ContentValues.
            ContentValues row = new ContentValues(values);
            defaults(uri, row);
            String table = table(uri);
            ensureColumns(table, row);
            long id = db.insert(table, null, row);
            // Observers of this URI are told of the new row.
            getContext().getContentResolver().notifyChange(uri, null);
            return id < 0 ? null : ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            String table = table(uri);
            ensureColumns(table, values);
            int count = db.update(table, values, where(uri, selection), selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            int count = db.delete(table(uri), where(uri, selection), selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** content://sms[/inbox|/sent][/id], content://mms[/id], content://mms/part[/id], content://mms/id/addr. */
    public static class SmsProvider extends TableProvider {
        @Override
        String table(Uri uri) {
            List<String> path = uri.getPathSegments();
            if ("mms".equals(uri.getAuthority())) {
                if (path.contains("part")) return "part";
                return path.contains("addr") ? "addr" : "pdu";
            }
            return "sms";
        }

        @Override
        String filter(Uri uri) {
            List<String> path = uri.getPathSegments();
            String last = path.isEmpty() ? null : path.get(path.size() - 1);
            // Inbox is type 1 and sent is type 2, the same values that defaults writes.
            String box = path.contains("inbox") ? "type = 1" : path.contains("sent") ? "type = 2" : null;
            if (path.contains("addr")) {
                return "msg_id = " + path.get(0);
            }
            if (last != null && last.matches("\\d+")) {
                return (box == null ? "" : box + " AND ") + "_id = " + last;
            }
            return box;
        }

        @Override
        String columns(String table) {
            switch (table) {
                case "sms":
                    return ", thread_id INTEGER, address TEXT, person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0,"
                            + " protocol INTEGER, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER,"
                            + " reply_path_present INTEGER, subject TEXT, body TEXT, service_center TEXT,"
                            + " locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1, error_code INTEGER DEFAULT 0,"
                            + " creator TEXT, seen INTEGER DEFAULT 0";
                case "pdu":
                    return ", thread_id INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, msg_box INTEGER,"
                            + " read INTEGER DEFAULT 0, m_id TEXT, sub TEXT, ct_t TEXT, m_type INTEGER,"
                            + " sub_id INTEGER DEFAULT -1, seen INTEGER DEFAULT 0";
                case "part":
                    return ", mid INTEGER, seq INTEGER DEFAULT 0, ct TEXT, name TEXT, chset INTEGER, cid TEXT, cl TEXT,"
                            + " _data TEXT, text TEXT";
                default:
                    // The addr table.
                    return ", msg_id INTEGER, contact_id INTEGER, address TEXT, type INTEGER, charset INTEGER";
            }
        }

        @Override
        void defaults(Uri uri, ContentValues values) {
            // An insert through an inbox or sent URI always sets type, overriding any type the
            // caller gave.
            if (uri.getPathSegments().contains("inbox")) values.put("type", 1);
            if (uri.getPathSegments().contains("sent")) values.put("type", 2);
        }
    }

    /** Phone rows (CommonDataKinds.Phone.CONTENT_URI), phone_lookup/number, contacts, deleted_contacts. */
    public static class ContactsProvider extends TableProvider {
        @Override
        String table(Uri uri) {
            // deleted_contacts has its own table; every other path, including phone rows,
            // phone_lookup and contacts, reads the "phones" table.
            String first = uri.getPathSegments().get(0);
            return first.equals("deleted_contacts") ? "deleted_contacts" : "phones";
        }

        @Override
        String filter(Uri uri) {
            List<String> path = uri.getPathSegments();
            if (path.get(0).equals("phone_lookup")) {
                // Only the last seven digits are matched, as a suffix of data1 with spaces,
                // hyphens and '+' removed. For example, "+91 98765 43210" has the tail "6543210",
                // which matches a stored "98765-43210". A filter of "0" matches no row.
                String digits = path.get(1).replaceAll("\\D", "");
                String tail = digits.length() > 7 ? digits.substring(digits.length() - 7) : digits;
                // A sender without digits, such as JD-AXISBK, is no one's number.
                return digits.isEmpty() ? "0" : "replace(replace(replace(data1, ' ', ''), '-', ''), '+', '') LIKE '%" + tail + "'";
            }
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // phone_lookup asks for _id and number, which the phones table stores as contact_id
            // and data1, so these are aliased; the base query then ensures contact_id and data1
            // exist.
            if (uri.getPathSegments().get(0).equals("phone_lookup") && projection != null) {
                String[] mapped = new String[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    mapped[i] = projection[i].equals("_id") ? "contact_id AS _id"
                            : projection[i].equals("number") ? "data1 AS number" : projection[i];
                }
                projection = mapped;
            }
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        /** Android's contacts provider announces each change to everyone observing contacts. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri row = super.insert(uri, values);
            // super.insert has already notified the phone URI; this second notification reaches
            // observers registered on contacts.
            getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            return row;
        }

        @Override
        void defaults(Uri uri, ContentValues values) {
            // Each insert stamps the current time as the last-updated timestamp.
            values.put(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
            if (!values.containsKey("contact_id")) {
                // A missing contact_id is derived from the hash of display_name, so two rows with
                // the same name share a contact. A row without a name hashes the string "null".
                values.put("contact_id", String.valueOf(Math.abs(String.valueOf(values.get("display_name")).hashCode())));
            }
            values.put("has_phone_number", 1);
            // The sort key is the display name as given.
            values.put("sort_key", values.getAsString("display_name"));
        }
    }
}
