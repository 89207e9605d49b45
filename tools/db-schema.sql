-- Schema of src/main/assets/db.db, the database the app copies on first run.
-- Rebuild:  sqlite3 src/main/assets/db.db < tools/db-schema.sql   (drops and recreates every table)
--
-- This is schema version 0. myclass/MySqlite.kt (openAndUpgrade) upgrades it on first open, so
-- what its steps 1-4 add must NOT be here:
--   v1  jalaseMatn.isShowMatn, jalaseMatn.f1
--   v2  jalaseCat.visible, table tbl_doa_new   (and rewrites sabk in jalaseMatn and tbl_sher)
--   v3  rewrites jalaseMatn.id_site '-1' -> 'F_'||id
--   v4  tbl_doa_new.nSort
-- Tables ship empty. MySqlite.rawQueryToList leaves NULL columns out of a row, and several
-- readers use !! on them, so text columns default to '' and sort columns to 0.

PRAGMA user_version = 0;

DROP TABLE IF EXISTS tbl_sher;
DROP TABLE IF EXISTS f1;
DROP TABLE IF EXISTS f2;
DROP TABLE IF EXISTS ffSet;
DROP TABLE IF EXISTS jalaseCat;
DROP TABLE IF EXISTS jalaseFeh;
DROP TABLE IF EXISTS jalaseCatSet;
DROP TABLE IF EXISTS jalaseMatn;
DROP TABLE IF EXISTS tbl_bani;
DROP TABLE IF EXISTS tbl_tagvim;
DROP TABLE IF EXISTS tbl_doa_new;  -- added by upgrade step 2; must not exist at version 0

-- Poems saved in "my notebook" (daftar offline). matn holds MyEncryption ciphertext.
-- site_id: server id, or '-1' for a poem written here (rewritten to 'D_<id>' when read).
-- sabk: audio file name, '0' = none. date: insert time; filterSher orders by it and no insert
-- sets it. AUTOINCREMENT keeps ids (and the 'D_<id>' names built from them) from being reused.
CREATE TABLE tbl_sher (
    id      INTEGER PRIMARY KEY AUTOINCREMENT,
    feh     TEXT DEFAULT '',
    matn    TEXT DEFAULT '',
    site_id TEXT DEFAULT '-1',
    sabk    TEXT DEFAULT '0',
    date    TEXT DEFAULT CURRENT_TIMESTAMP
);

-- Folders (f1) and templates (f2) of the notebook. F1Daftar / F2Daftar read id, f1|f2 and sort with !!.
CREATE TABLE f1 (
    id   INTEGER PRIMARY KEY,
    f1   TEXT NOT NULL DEFAULT '',
    sort INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE f2 (
    id   INTEGER PRIMARY KEY,
    f2   TEXT NOT NULL DEFAULT '',
    sort INTEGER NOT NULL DEFAULT 0
);

-- Links a poem to its folder (ffMode 1, ffID -> f1.id) and template (ffMode 2, ffID -> f2.id).
-- INTEGER affinity matters: filterSher compares ffID with a quoted id.
CREATE TABLE ffSet (
    sherID INTEGER,
    ffID   INTEGER,
    ffMode INTEGER
);

-- "Fish" (jalase) feature: categories, fishes, fish<->category links, and the texts in a fish.
CREATE TABLE jalaseCat (
    id   INTEGER PRIMARY KEY,
    cat  TEXT NOT NULL DEFAULT '',
    sort INTEGER DEFAULT 0
);

CREATE TABLE jalaseFeh (
    id   INTEGER PRIMARY KEY,
    feh  TEXT NOT NULL DEFAULT '',
    sort INTEGER DEFAULT 0
);

CREATE TABLE jalaseCatSet (
    catID  INTEGER,
    fishID INTEGER
);

-- id_feh -> jalaseFeh.id; matn is MyEncryption ciphertext; f2 is a template name.
-- id_site: source id ('F_<id>' for a text written here, set right after the insert).
CREATE TABLE jalaseMatn (
    id      INTEGER PRIMARY KEY AUTOINCREMENT,
    id_site TEXT DEFAULT '-1',
    id_feh  INTEGER,
    feh     TEXT DEFAULT '',
    matn    TEXT DEFAULT '',
    f2      TEXT DEFAULT '',
    sort    INTEGER DEFAULT 0,
    sabk    TEXT DEFAULT '0'
);

-- Taghvim (calendar of gatherings): hosts and gatherings. time_s / time_e are epoch-ms strings.
-- The column name "adress" is spelled as the code uses it.
CREATE TABLE tbl_bani (
    tbl_bani_id INTEGER PRIMARY KEY,
    name        TEXT DEFAULT '',
    tel         TEXT DEFAULT '',
    city        TEXT DEFAULT ''
);

CREATE TABLE tbl_tagvim (
    id      INTEGER PRIMARY KEY,
    bani_id INTEGER,
    time_s  TEXT DEFAULT '',
    time_e  TEXT DEFAULT '',
    adress  TEXT DEFAULT '',
    mozo    TEXT DEFAULT '',
    tozih   TEXT DEFAULT ''
);

VACUUM;
