package net.pelvevik.android.core;

import model.TextCipher;

final class DatabaseMigration extends p1.b_2 {

    DatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(u1.g_2 database) {
        database.z(TextCipher.decode(""));
    }
}
