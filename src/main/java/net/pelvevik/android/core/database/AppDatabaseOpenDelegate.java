package net.pelvevik.android.core.database;

import java.util.HashMap;
import java.util.HashSet;

import o1.s_2;
import o1.v_2;

import s1.b_2;
import s1.f_2;

import strings.StringDecoder;
import text.TextDecoder;

import u1.g_2;

final class AppDatabaseOpenDelegate extends v_2.b_2 {

  private final AppDatabase_Impl database;

  AppDatabaseOpenDelegate(final AppDatabase_Impl database, final int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void a(final g_2 db) {
    db.z(StringDecoder.decode(""));
    db.z(TextDecoder.decode(""));
    db.z(StringDecoder.decode(""));
    db.z(TextDecoder.decode(""));
    db.z(StringDecoder.decode(""));
    db.z(TextDecoder.decode(""));
  }

  @Override
  public void b(final g_2 db) {
    db.z(StringDecoder.decode(""));
    db.z(TextDecoder.decode(""));
    db.z(StringDecoder.decode(""));
    db.z(TextDecoder.decode(""));
    if (database.h != null) {
      int _size = database.h.size();
      for (int _i = 0; _i < _size; _i++) {
        ((s_2.b_2) database.h.get(_i)).b(db);
      }
    }
  }

  @Override
  protected void c(final g_2 db) {
    if (database.h != null) {
      int _size = database.h.size();
      for (int _i = 0; _i < _size; _i++) {
        ((s_2.b_2) database.h.get(_i)).a(db);
      }
    }
  }

  @Override
  public void d(final g_2 db) {
    database.a = db;
    database.y(db);
    if (database.h != null) {
      int _size = database.h.size();
      for (int _i = 0; _i < _size; _i++) {
        ((s_2.b_2) database.h.get(_i)).c(db);
      }
    }
  }

  @Override
  public void e(final g_2 db) {
  }

  @Override
  public void f(final g_2 db) {
    b_2.b(db);
  }

  // Compares each table's expected layout with the one found in the database.
  @Override
  protected v_2.c_2 g(final g_2 db) {
    final HashMap<String, f_2.a_2> _columnsFirstTable = new HashMap<String, f_2.a_2>(6);
    _columnsFirstTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
    _columnsFirstTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsFirstTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsFirstTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsFirstTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsFirstTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    final HashSet _foreignKeysFirstTable = new HashSet<>(0);
    final HashSet _indicesFirstTable = new HashSet<>(0);
    final f_2 _infoFirstTable = new f_2(StringDecoder.decode(""), _columnsFirstTable, _foreignKeysFirstTable, _indicesFirstTable);
    final f_2 _existingFirstTable = f_2.a(db, TextDecoder.decode(""));
    if (!_infoFirstTable.equals(_existingFirstTable)) {
      return new v_2.c_2(false, StringDecoder.decode("") + _infoFirstTable + TextDecoder.decode("") + _existingFirstTable);
    }
    final HashMap<String, f_2.a_2> _columnsSecondTable = new HashMap<String, f_2.a_2>(13);
    _columnsSecondTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsSecondTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    final HashSet _foreignKeysSecondTable = new HashSet<>(0);
    final HashSet _indicesSecondTable = new HashSet<>(0);
    final f_2 _infoSecondTable = new f_2(TextDecoder.decode(""), _columnsSecondTable, _foreignKeysSecondTable, _indicesSecondTable);
    final f_2 _existingSecondTable = f_2.a(db, StringDecoder.decode(""));
    if (!_infoSecondTable.equals(_existingSecondTable)) {
      return new v_2.c_2(false, TextDecoder.decode("") + _infoSecondTable + StringDecoder.decode("") + _existingSecondTable);
    }
    final HashMap<String, f_2.a_2> _columnsThirdTable = new HashMap<String, f_2.a_2>(16);
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), true, 1, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), false, 0, null, 1));
    _columnsThirdTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    final HashSet _foreignKeysThirdTable = new HashSet<>(0);
    final HashSet _indicesThirdTable = new HashSet<>(0);
    final f_2 _infoThirdTable = new f_2(TextDecoder.decode(""), _columnsThirdTable, _foreignKeysThirdTable, _indicesThirdTable);
    final f_2 _existingThirdTable = f_2.a(db, StringDecoder.decode(""));
    if (!_infoThirdTable.equals(_existingThirdTable)) {
      return new v_2.c_2(false, TextDecoder.decode("") + _infoThirdTable + StringDecoder.decode("") + _existingThirdTable);
    }
    final HashMap<String, f_2.a_2> _columnsFourthTable = new HashMap<String, f_2.a_2>(6);
    _columnsFourthTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), true, 1, null, 1));
    _columnsFourthTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
    _columnsFourthTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsFourthTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
    _columnsFourthTable.put(TextDecoder.decode(""), new f_2.a_2(StringDecoder.decode(""), TextDecoder.decode(""), true, 0, null, 1));
    _columnsFourthTable.put(StringDecoder.decode(""), new f_2.a_2(TextDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
    final HashSet _foreignKeysFourthTable = new HashSet<>(0);
    final HashSet _indicesFourthTable = new HashSet<>(0);
    final f_2 _infoFourthTable = new f_2(TextDecoder.decode(""), _columnsFourthTable, _foreignKeysFourthTable, _indicesFourthTable);
    final f_2 _existingFourthTable = f_2.a(db, StringDecoder.decode(""));
    if (!_infoFourthTable.equals(_existingFourthTable)) {
      return new v_2.c_2(false, TextDecoder.decode("") + _infoFourthTable + StringDecoder.decode("") + _existingFourthTable);
    }
    return new v_2.c_2(true, null);
  }
}
