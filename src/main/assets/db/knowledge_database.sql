-- Knowledge database shipped in assets/db and copied as-is by the splash screen.
-- Build: rm -f knowledge_database.db && sqlite3 knowledge_database.db < knowledge_database.sql
-- The schema is the one KnowledgeDatabase_Impl.createAllTables creates; user_version 1 and the
-- room_master_table hash let Room open the file without creating or migrating anything.
PRAGMA user_version = 1;
BEGIN TRANSACTION;

CREATE TABLE IF NOT EXISTS `Country` (`language` TEXT, `code` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`language`) REFERENCES `Language`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE TABLE IF NOT EXISTS `Language` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`code`));
CREATE  INDEX `index_Language_code` ON `Language` (`code`);
CREATE TABLE IF NOT EXISTS `Letter` (`value` TEXT NOT NULL, PRIMARY KEY(`value`));
CREATE  INDEX `index_Letter_value` ON `Letter` (`value`);
CREATE TABLE IF NOT EXISTS `Theme` (`desc` TEXT, `levelRequirement` INTEGER, `disabled` INTEGER NOT NULL, `country` TEXT, `language` TEXT, `themePack` INTEGER, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`country`) REFERENCES `Country`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`themePack`) REFERENCES `ThemePack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`language`) REFERENCES `Language`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE  INDEX `index_Theme_id` ON `Theme` (`id`);
CREATE TABLE IF NOT EXISTS `ThemeAchievement` (`country` TEXT, `language` TEXT, `count` INTEGER NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `position` INTEGER NOT NULL, `gemCount` INTEGER NOT NULL, `coinCoint` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE  INDEX `index_ThemeAchievement_id` ON `ThemeAchievement` (`id`);
CREATE TABLE IF NOT EXISTS `Word` (`example` INTEGER NOT NULL, `bonus` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `letter` TEXT NOT NULL, `theme` INTEGER NOT NULL, `id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`letter`) REFERENCES `Letter`(`value`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`theme`) REFERENCES `Theme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE TABLE IF NOT EXISTS `ThemePack` (`country` TEXT, `language` TEXT, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `levelRequired` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`country`) REFERENCES `Country`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`language`) REFERENCES `Language`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE  INDEX `index_ThemePack_id` ON `ThemePack` (`id`);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68745df00815a08066e0aa7b86a3f824');

-- Achievement ids follow the groups of ThemeAchievementModel.getLocalyticsTitle and
-- AchievementsManager: 0 unlock, 1 play 10 times, 2 rare words, 3 words for the language that
-- falls to the `else` branches; 4/9/14/19 for the next one. Themes and packs carry no country,
-- so they are offered in every country of their language.

INSERT INTO `Language` (`code`, `title`) VALUES ('en', 'English');
INSERT INTO `Language` (`code`, `title`) VALUES ('fr', 'Français');

INSERT INTO `Country` (`language`, `code`, `title`) VALUES ('en', 'GB', 'United Kingdom');
INSERT INTO `Country` (`language`, `code`, `title`) VALUES ('en', 'US', 'United States');
INSERT INTO `Country` (`language`, `code`, `title`) VALUES ('fr', 'FR', 'France');
INSERT INTO `Country` (`language`, `code`, `title`) VALUES ('fr', 'BE', 'Belgique');

INSERT INTO `Letter` (`value`) VALUES ('A');
INSERT INTO `Letter` (`value`) VALUES ('B');
INSERT INTO `Letter` (`value`) VALUES ('C');
INSERT INTO `Letter` (`value`) VALUES ('D');
INSERT INTO `Letter` (`value`) VALUES ('E');
INSERT INTO `Letter` (`value`) VALUES ('F');
INSERT INTO `Letter` (`value`) VALUES ('G');
INSERT INTO `Letter` (`value`) VALUES ('H');
INSERT INTO `Letter` (`value`) VALUES ('I');
INSERT INTO `Letter` (`value`) VALUES ('J');
INSERT INTO `Letter` (`value`) VALUES ('K');
INSERT INTO `Letter` (`value`) VALUES ('L');
INSERT INTO `Letter` (`value`) VALUES ('M');
INSERT INTO `Letter` (`value`) VALUES ('N');
INSERT INTO `Letter` (`value`) VALUES ('O');
INSERT INTO `Letter` (`value`) VALUES ('P');
INSERT INTO `Letter` (`value`) VALUES ('Q');
INSERT INTO `Letter` (`value`) VALUES ('R');
INSERT INTO `Letter` (`value`) VALUES ('S');
INSERT INTO `Letter` (`value`) VALUES ('T');
INSERT INTO `Letter` (`value`) VALUES ('U');
INSERT INTO `Letter` (`value`) VALUES ('V');
INSERT INTO `Letter` (`value`) VALUES ('W');
INSERT INTO `Letter` (`value`) VALUES ('X');
INSERT INTO `Letter` (`value`) VALUES ('Y');
INSERT INTO `Letter` (`value`) VALUES ('Z');

INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'en', 1, 'Everyday life', 1);
INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'en', 2, 'The world', 1);
INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'en', 3, 'Explorer', 2);
INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'en', 4, 'Expert', 3);
INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'fr', 11, 'La vie quotidienne', 1);
INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'fr', 12, 'Le monde', 1);
INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'fr', 13, 'Explorateur', 2);
INSERT INTO `ThemePack` (`country`, `language`, `id`, `title`, `levelRequired`) VALUES (NULL, 'fr', 14, 'Expert', 3);

INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'en', 1, 0, 'Unlock the theme', 0, 2, 10);
INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'en', 10, 1, 'Play the theme in 10 games', 1, 5, 25);
INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'en', 8, 3, 'Find 8 different words', 2, 5, 25);
INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'en', 3, 2, 'Find 3 different rare words', 3, 10, 50);
INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'fr', 1, 4, 'Débloquer le thème', 0, 2, 10);
INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'fr', 10, 9, 'Jouer le thème dans 10 parties', 1, 5, 25);
INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'fr', 8, 14, 'Trouver 8 mots différents', 2, 5, 25);
INSERT INTO `ThemeAchievement` (`country`, `language`, `count`, `id`, `title`, `position`, `gemCount`, `coinCoint`) VALUES (NULL, 'fr', 3, 19, 'Trouver 3 mots rares différents', 3, 10, 50);

INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'en', 2, 101, 'Animals', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'en', 1, 102, 'Fruits', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'en', 2, 103, 'Countries', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'en', 1, 104, 'Sports', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'en', 1, 105, 'Jobs', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'en', 1, 106, 'Clothes', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES ('Boys'' or girls'' first names', 1, 0, NULL, 'en', 2, 107, 'First names', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES ('Furniture and things found at home', 1, 0, NULL, 'en', 1, 108, 'In the house', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'en', 3, 109, 'Cities', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'en', 3, 110, 'Musical instruments', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'en', 3, 111, 'Vegetables', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'en', 3, 116, 'Colours', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'en', 3, 117, 'Birds', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'en', 3, 118, 'Flowers', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 3, 0, NULL, 'en', 4, 112, 'Body parts', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 3, 0, NULL, 'en', 4, 113, 'Drinks', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 4, 0, NULL, 'en', 4, 114, 'Vehicles', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 4, 0, NULL, 'en', 4, 115, 'Desserts', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'fr', 12, 201, 'Animaux', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'fr', 11, 202, 'Fruits', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'fr', 12, 203, 'Pays', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'fr', 11, 204, 'Sports', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'fr', 11, 205, 'Métiers', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 1, 0, NULL, 'fr', 11, 206, 'Vêtements', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES ('Prénoms de garçons ou de filles', 1, 0, NULL, 'fr', 12, 207, 'Prénoms', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES ('Meubles et objets de la maison', 1, 0, NULL, 'fr', 11, 208, 'Dans la maison', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'fr', 13, 209, 'Villes', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'fr', 13, 210, 'Instruments de musique', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'fr', 13, 211, 'Légumes', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'fr', 13, 216, 'Couleurs', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'fr', 13, 217, 'Oiseaux', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 2, 0, NULL, 'fr', 13, 218, 'Fleurs', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 3, 0, NULL, 'fr', 14, 212, 'Parties du corps', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 3, 0, NULL, 'fr', 14, 213, 'Boissons', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 4, 0, NULL, 'fr', 14, 214, 'Véhicules', 0);
INSERT INTO `Theme` (`desc`, `levelRequirement`, `disabled`, `country`, `language`, `themePack`, `id`, `title`, `score`) VALUES (NULL, 4, 0, NULL, 'fr', 14, 215, 'Desserts', 0);

-- Animals
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 101, 1001, 'Bear');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 101, 1002, 'Beaver');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 101, 1003, 'Cat');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 101, 1004, 'Camel');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'D', 101, 1005, 'Dog');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'D', 101, 1006, 'Dolphin');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 101, 1007, 'Lion');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 101, 1008, 'Llama');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 101, 1009, 'Penguin');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 101, 1010, 'Platypus');
-- Fruits
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'A', 102, 1011, 'Apple');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'A', 102, 1012, 'Avocado');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 102, 1013, 'Banana');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 102, 1014, 'Blueberry');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 102, 1015, 'Cherry');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 102, 1016, 'Cranberry');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 102, 1017, 'Lemon');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 102, 1018, 'Lime');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 102, 1019, 'Peach');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 102, 1020, 'Pomegranate');
-- Countries
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 103, 1021, 'Brazil');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 103, 1022, 'Bhutan');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 103, 1023, 'Canada');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 103, 1024, 'Chad');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 103, 1025, 'France');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'F', 103, 1026, 'Fiji');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 103, 1027, 'Germany');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 103, 1028, 'Greece');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 103, 1029, 'Spain');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 103, 1030, 'Sweden');
-- Sports
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 104, 1031, 'Baseball');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 104, 1032, 'Boxing');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 104, 1033, 'Cricket');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 104, 1034, 'Curling');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 104, 1035, 'Football');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'F', 104, 1036, 'Fencing');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 104, 1037, 'Golf');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 104, 1038, 'Gymnastics');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 104, 1039, 'Swimming');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'S', 104, 1040, 'Sumo');
-- Jobs
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 105, 1041, 'Baker');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 105, 1042, 'Blacksmith');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'D', 105, 1043, 'Doctor');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'D', 105, 1044, 'Dentist');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 105, 1045, 'Farmer');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'F', 105, 1046, 'Florist');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 105, 1047, 'Pilot');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 105, 1048, 'Plumber');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 105, 1049, 'Teacher');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 105, 1050, 'Taxidermist');
-- Clothes
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 106, 1051, 'Belt');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 106, 1052, 'Boots');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 106, 1053, 'Coat');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 106, 1054, 'Cravat');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'H', 106, 1055, 'Hat');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'H', 106, 1056, 'Homburg');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 106, 1057, 'Shirt');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 106, 1058, 'Scarf');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 106, 1059, 'Tie');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 106, 1060, 'Tuxedo');
-- First names
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'A', 107, 1061, 'Alice');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'A', 107, 1062, 'Ambrose');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 107, 1063, 'Charlotte');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 107, 1064, 'Cuthbert');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 107, 1065, 'Mary');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 107, 1066, 'Michael');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 107, 1067, 'Sarah');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 107, 1068, 'Samuel');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 107, 1069, 'Thomas');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 107, 1070, 'Theodora');
-- In the house
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 108, 1071, 'Bed');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 108, 1072, 'Bookcase');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 108, 1073, 'Chair');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 108, 1074, 'Chandelier');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 108, 1075, 'Lamp');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 108, 1076, 'Ladder');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 108, 1077, 'Sofa');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'S', 108, 1078, 'Settee');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 108, 1079, 'Table');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 108, 1080, 'Toaster');
-- Cities
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 109, 1081, 'Berlin');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 109, 1082, 'Bratislava');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 109, 1083, 'London');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 109, 1084, 'Ljubljana');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 109, 1085, 'Madrid');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 109, 1086, 'Moscow');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 109, 1087, 'Paris');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 109, 1088, 'Prague');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 109, 1089, 'Tokyo');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 109, 1090, 'Timbuktu');
-- Musical instruments
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 110, 1091, 'Banjo');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 110, 1092, 'Bagpipes');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 110, 1093, 'Cello');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 110, 1094, 'Clarinet');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'D', 110, 1095, 'Drums');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'D', 110, 1096, 'Didgeridoo');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 110, 1097, 'Guitar');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 110, 1098, 'Gong');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 110, 1099, 'Piano');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 110, 1100, 'Piccolo');
-- Vegetables
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 111, 1101, 'Bean');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 111, 1102, 'Broccoli');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 111, 1103, 'Carrot');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 111, 1104, 'Celeriac');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 111, 1105, 'Leek');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 111, 1106, 'Lettuce');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 111, 1107, 'Potato');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 111, 1108, 'Parsnip');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 111, 1109, 'Spinach');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'S', 111, 1110, 'Salsify');
-- Colours
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 116, 1151, 'Blue');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 116, 1152, 'Beige');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 116, 1153, 'Green');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'G', 116, 1154, 'Grey');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'O', 116, 1155, 'Orange');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'O', 116, 1156, 'Ochre');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 116, 1157, 'Pink');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 116, 1158, 'Purple');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'R', 116, 1159, 'Red');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'R', 116, 1160, 'Ruby');
-- Birds
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 117, 1161, 'Blackbird');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 117, 1162, 'Buzzard');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 117, 1163, 'Crow');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 117, 1164, 'Cormorant');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'E', 117, 1165, 'Eagle');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'E', 117, 1166, 'Egret');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 117, 1167, 'Parrot');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 117, 1168, 'Pelican');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 117, 1169, 'Swan');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'S', 117, 1170, 'Sparrow');
-- Flowers
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'D', 118, 1171, 'Daisy');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'D', 118, 1172, 'Dahlia');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 118, 1173, 'Lily');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 118, 1174, 'Lavender');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 118, 1175, 'Poppy');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 118, 1176, 'Peony');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'R', 118, 1177, 'Rose');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'R', 118, 1178, 'Rhododendron');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 118, 1179, 'Tulip');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 118, 1180, 'Thistle');
-- Body parts
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'A', 112, 1111, 'Arm');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'A', 112, 1112, 'Appendix');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 112, 1113, 'Back');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 112, 1114, 'Brain');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 112, 1115, 'Foot');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'F', 112, 1116, 'Femur');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'H', 112, 1117, 'Hand');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'H', 112, 1118, 'Heart');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 112, 1119, 'Shoulder');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'S', 112, 1120, 'Spleen');
-- Drinks
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'C', 113, 1121, 'Coffee');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 113, 1122, 'Cordial');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 113, 1123, 'Lemonade');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 113, 1124, 'Lassi');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 113, 1125, 'Milk');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'M', 113, 1126, 'Mead');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 113, 1127, 'Tea');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 113, 1128, 'Tonic');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 113, 1129, 'Smoothie');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 113, 1130, 'Soda');
-- Vehicles
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 114, 1131, 'Bus');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 114, 1132, 'Bobsleigh');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 114, 1133, 'Car');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 114, 1134, 'Catamaran');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'H', 114, 1135, 'Helicopter');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'H', 114, 1136, 'Hovercraft');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 114, 1137, 'Ship');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'S', 114, 1138, 'Scooter');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 114, 1139, 'Train');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 114, 1140, 'Tractor');
-- Desserts
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 115, 1141, 'Brownie');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 115, 1142, 'Baklava');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 115, 1143, 'Cake');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 115, 1144, 'Cheesecake');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 115, 1145, 'Mousse');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 115, 1146, 'Meringue');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 115, 1147, 'Pie');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 115, 1148, 'Pavlova');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 115, 1149, 'Tart');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 115, 1150, 'Tiramisu');
-- Animaux
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'C', 201, 2001, 'Chat');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 201, 2002, 'Caribou');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 201, 2003, 'Lion');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 201, 2004, 'Lapin');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 201, 2005, 'Panda');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 201, 2006, 'Pingouin');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 201, 2007, 'Mouton');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'M', 201, 2008, 'Mangouste');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 201, 2009, 'Tigre');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 201, 2010, 'Tatou');
-- Fruits
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'A', 202, 2011, 'Abricot');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'A', 202, 2012, 'Ananas');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 202, 2013, 'Banane');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 202, 2014, 'Brugnon');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 202, 2015, 'Cerise');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 202, 2016, 'Coing');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 202, 2017, 'Fraise');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 202, 2018, 'Framboise');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 202, 2019, 'Pomme');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 202, 2020, 'Physalis');
-- Pays
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'A', 203, 2021, 'Allemagne');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'A', 203, 2022, 'Argentine');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 203, 2023, 'Brésil');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 203, 2024, 'Bhoutan');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 203, 2025, 'Canada');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 203, 2026, 'Comores');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'E', 203, 2027, 'Espagne');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'E', 203, 2028, 'Érythrée');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 203, 2029, 'France');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 203, 2030, 'Finlande');
-- Sports
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 204, 2031, 'Boxe');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 204, 2032, 'Basket');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 204, 2033, 'Cyclisme');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 204, 2034, 'Curling');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'E', 204, 2035, 'Escrime');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'E', 204, 2036, 'Équitation');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 204, 2037, 'Golf');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 204, 2038, 'Gymnastique');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 204, 2039, 'Tennis');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 204, 2040, 'Taekwondo');
-- Métiers
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 205, 2041, 'Boulanger');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 205, 2042, 'Bûcheron');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 205, 2043, 'Coiffeur');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 205, 2044, 'Cordonnier');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 205, 2045, 'Médecin');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 205, 2046, 'Menuisier');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 205, 2047, 'Pompier');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 205, 2048, 'Plombier');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 205, 2049, 'Facteur');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'F', 205, 2050, 'Forgeron');
-- Vêtements
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'C', 206, 2051, 'Chemise');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 206, 2052, 'Chaussette');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'J', 206, 2053, 'Jupe');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'J', 206, 2054, 'Jean');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 206, 2055, 'Pantalon');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 206, 2056, 'Poncho');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 206, 2057, 'Blouson');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 206, 2058, 'Bermuda');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 206, 2059, 'Manteau');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'M', 206, 2060, 'Mitaine');
-- Prénoms
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'A', 207, 2061, 'Alice');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'A', 207, 2062, 'Anatole');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 207, 2063, 'Camille');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 207, 2064, 'Capucine');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'J', 207, 2065, 'Julie');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'J', 207, 2066, 'Jules');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 207, 2067, 'Louis');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 207, 2068, 'Léopoldine');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 207, 2069, 'Marie');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 207, 2070, 'Mathieu');
-- Dans la maison
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'A', 208, 2071, 'Armoire');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 208, 2072, 'Chaise');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 208, 2073, 'Canapé');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 208, 2074, 'Commode');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'G', 208, 2075, 'Guéridon');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 208, 2076, 'Lit');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 208, 2077, 'Lampe');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 208, 2078, 'Lustre');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 208, 2079, 'Table');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 208, 2080, 'Tabouret');
-- Villes
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 209, 2081, 'Berlin');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 209, 2082, 'Bratislava');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 209, 2083, 'Lyon');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 209, 2084, 'Ljubljana');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 209, 2085, 'Marseille');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 209, 2086, 'Madrid');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 209, 2087, 'Paris');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 209, 2088, 'Prague');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 209, 2089, 'Toulouse');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 209, 2090, 'Tombouctou');
-- Instruments de musique
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 210, 2091, 'Batterie');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 210, 2092, 'Banjo');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 210, 2093, 'Clarinette');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 210, 2094, 'Contrebasse');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 210, 2095, 'Guitare');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'G', 210, 2096, 'Glockenspiel');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'H', 210, 2097, 'Harpe');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'H', 210, 2098, 'Hautbois');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 210, 2099, 'Piano');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 210, 2100, 'Piccolo');
-- Légumes
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'C', 211, 2101, 'Carotte');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 211, 2102, 'Courgette');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 211, 2103, 'Cardon');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'E', 211, 2104, 'Épinard');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'E', 211, 2105, 'Endive');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'H', 211, 2106, 'Haricot');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 211, 2107, 'Poireau');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 211, 2108, 'Panais');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 211, 2109, 'Tomate');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 211, 2110, 'Topinambour');
-- Couleurs
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 216, 2151, 'Bleu');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'B', 216, 2152, 'Beige');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'J', 216, 2153, 'Jaune');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'J', 216, 2154, 'Jade');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'O', 216, 2155, 'Orange');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'O', 216, 2156, 'Ocre');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'R', 216, 2157, 'Rouge');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'R', 216, 2158, 'Rubis');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'V', 216, 2159, 'Vert');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'V', 216, 2160, 'Vermillon');
-- Oiseaux
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'C', 217, 2161, 'Corbeau');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 217, 2162, 'Cormoran');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 217, 2163, 'Merle');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'M', 217, 2164, 'Martinet');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 217, 2165, 'Pigeon');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 217, 2166, 'Pélican');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 217, 2167, 'Moineau');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'M', 217, 2168, 'Mésange');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 217, 2169, 'Cygne');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 217, 2170, 'Chouette');
-- Fleurs
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'R', 218, 2171, 'Rose');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'R', 218, 2172, 'Renoncule');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 218, 2173, 'Tulipe');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'T', 218, 2174, 'Trèfle');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 218, 2175, 'Lys');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 218, 2176, 'Lavande');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 218, 2177, 'Pivoine');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 218, 2178, 'Pâquerette');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 218, 2179, 'Marguerite');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'M', 218, 2180, 'Muguet');
-- Parties du corps
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'B', 212, 2111, 'Bras');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 212, 2112, 'Bouche');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 212, 2113, 'Coude');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 212, 2114, 'Clavicule');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 212, 2115, 'Genou');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'G', 212, 2116, 'Gorge');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 212, 2117, 'Main');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'M', 212, 2118, 'Métacarpe');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'P', 212, 2119, 'Poignet');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 212, 2120, 'Phalange');
-- Boissons
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'C', 213, 2121, 'Café');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 213, 2122, 'Chicorée');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 213, 2123, 'Cidre');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'J', 213, 2124, 'Jus');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'H', 213, 2125, 'Hydromel');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 213, 2126, 'Lait');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'L', 213, 2127, 'Limonade');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'L', 213, 2128, 'Lassi');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 213, 2129, 'Thé');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 213, 2130, 'Tisane');
-- Véhicules
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 1, 0, 'B', 214, 2131, 'Bobsleigh');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'B', 214, 2132, 'Bateau');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'C', 214, 2133, 'Camion');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 214, 2134, 'Catamaran');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'H', 214, 2135, 'Hélicoptère');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'H', 214, 2136, 'Hydravion');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 214, 2137, 'Train');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 214, 2138, 'Tracteur');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 214, 2139, 'Moto');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 214, 2140, 'Métro');
-- Desserts
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (1, 0, 0, 'C', 215, 2141, 'Crêpe');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'C', 215, 2142, 'Clafoutis');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'E', 215, 2143, 'Éclair');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'F', 215, 2144, 'Flan');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'F', 215, 2145, 'Financier');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 215, 2146, 'Macaron');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'M', 215, 2147, 'Mousse');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 215, 2148, 'Tarte');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 0, 0, 'T', 215, 2149, 'Tiramisu');
INSERT INTO `Word` (`example`, `bonus`, `disabled`, `letter`, `theme`, `id`, `value`) VALUES (0, 1, 0, 'P', 215, 2150, 'Pavlova');

COMMIT;
