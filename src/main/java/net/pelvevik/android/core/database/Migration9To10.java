package net.pelvevik.android.core.database;

import strings.TextDecoder;

final class Migration9To10 extends p1.b_2 {
    private final p1.a_2 callback = new NoOpMigrationC();

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void a(final u1.g_2 db) {
        db.z(TextDecoder.decode(""));
        callback.a(db);
    }
}
