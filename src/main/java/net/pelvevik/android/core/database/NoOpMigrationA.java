package net.pelvevik.android.core.database;

final class NoOpMigrationA implements p1.a_2 {
    @Override
    public void a(final u1.g_2 connection) {
    }
}
