package net.pelvevik.android.core.database;

import common.StringDecoder;
import net.pelvevik.android.core.CoreStringDecoder;

final class Migration8To9 extends p1.b_2 {
    private final p1.a_2 callback = new NoOpMigrationB();

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void a(final u1.g_2 db) {
        db.z(StringDecoder.decode(""));
        db.z(CoreStringDecoder.decode(""));
        db.z(StringDecoder.decode(""));
        db.z(CoreStringDecoder.decode(""));
        db.z(StringDecoder.decode(""));
        db.z(CoreStringDecoder.decode(""));
        callback.a(db);
    }
}
