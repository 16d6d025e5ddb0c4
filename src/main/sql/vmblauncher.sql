-- The bundled launcher database (src/main/assets/vmblauncher.db), made from this script:
--   rm -f src/main/assets/vmblauncher.db && sqlite3 src/main/assets/vmblauncher.db < src/main/sql/vmblauncher.sql
-- Schema version 11 is the one LauncherDbHelper registers with SQLiteOpenHelper.
PRAGMA user_version = 11;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE recent_app (id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT, time INTEGER, status TEXT);
CREATE TABLE control_center (id INTEGER PRIMARY KEY, name TEXT, position INTEGER, status INTEGER);
INSERT INTO control_center VALUES
 (0, 'airplane', 0, 1), (1, 'cellular', 1, 1), (2, 'wifi', 2, 1), (3, 'bluetooth', 3, 1),
 (4, 'rotation_lock', 4, 1), (5, 'do_not_disturb', 5, 1), (6, 'brightness', 6, 1), (7, 'volume', 7, 1),
 (8, 'flashlight', 8, 1), (9, 'timer', 9, 1), (10, 'calculator', 10, 1), (11, 'camera', 11, 1),
 (12, 'alarm', 0, 0), (13, 'low_power', 1, 0), (14, 'screen_mirroring', 2, 0), (15, 'hotspot', 3, 0),
 (16, 'location', 4, 0), (17, 'sound', 5, 0), (18, 'dark_mode', 6, 0), (19, 'screen_recording', 7, 0);
CREATE TABLE location (id TEXT PRIMARY KEY, name TEXT, latitude TEXT, longitude TEXT, address TEXT);
CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT, position INTEGER, categoryId INTEGER);
INSERT INTO category (name, position, categoryId) VALUES
 ('Suggestions', 0, 101), ('Recently Added', 1, 100), ('Social', 2, 4), ('Utilities', 3, 8),
 ('Creativity', 4, 3), ('Productivity & Finance', 5, 7), ('Entertainment', 6, 2), ('Travel', 7, 6),
 ('Information & Reading', 8, 5), ('Music', 9, 1), ('Games', 10, 0), ('Other', 11, 9);
