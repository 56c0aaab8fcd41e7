package sqlite;

import android.database.sqlite.SQLiteProgram;

import n0.d_2;

/**
 * Indices pass straight to SQLiteProgram, so they are 1-based parameter positions.
 */
class SqliteProgramBinder implements d_2 {
    private final SQLiteProgram program;

    SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void D(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void F(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void L(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void S(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.program.close();
    }

    @Override
    public void s(int index, String value) {
        // bindString and bindBlob reject null, so null values must be bound through D instead.
        this.program.bindString(index, value);
    }
}
