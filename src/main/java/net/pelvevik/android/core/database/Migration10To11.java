package net.pelvevik.android.core.database;

import common.StringDecoder;
import strings.TextDecoder;

final class Migration10To11 extends p1.b_2 {
    private final p1.a_2 callback = new NoOpMigrationA();

    public Migration10To11() {
        super(10, 11);
    }

    @Override
    public void a(final u1.g_2 db) {
        db.z(StringDecoder.decode(""));
        db.z(TextDecoder.decode(""));
        db.z(StringDecoder.decode(""));
        db.z(TextDecoder.decode(""));
        callback.a(db);
    }
}
