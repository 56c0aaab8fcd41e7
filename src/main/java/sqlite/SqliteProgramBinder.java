/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface. Each bind call
 * and close is passed unchanged to the wrapped program. Parameter indexes use SQLite's 1-based
 * numbering. Subclasses add execution on the same program.
 */
package sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

abstract class SqliteProgramBinder implements SupportSQLiteProgram {
    private final SQLiteProgram program;

    SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void close() {
        // Releases the wrapped program, after which it must not be bound or executed again.
        this.program.close();
    }

    @Override
    public void bindString(int index, String value) {
        // bindString and bindBlob reject null, so null values must be bound through bindNull instead.
        this.program.bindString(index, value);
    }
}
