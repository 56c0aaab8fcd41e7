/*
 * Adds execution to the binder by keeping the same SQLiteStatement both as the superclass's
 * program and here. Both execute methods therefore run with whatever values are currently bound.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

abstract class SqliteStatementExecutor extends SqliteProgramBinder implements SupportSQLiteStatement {
    private final SQLiteStatement statement;

    SqliteStatementExecutor(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        // Returns the new row's id, or -1 if no row was inserted.
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        // Returns the number of rows the statement changed.
        return this.statement.executeUpdateDelete();
    }
}
