package sqlite;

import android.database.sqlite.SQLiteStatement;

import n0.f_2;

class SqliteStatementExecutor extends SqliteProgramBinder implements f_2 {
    /**
     * Kept separately because the superclass holds only SQLiteProgram, which has no execute
     * methods.
     */
    private final SQLiteStatement statement;

    SqliteStatementExecutor(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long Y() {
        return this.statement.executeInsert();
    }

    @Override
    public int w() {
        return this.statement.executeUpdateDelete();
    }
}
