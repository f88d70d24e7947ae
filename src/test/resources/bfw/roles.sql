CREATE TABLE IF NOT EXISTS trs_role (group_name VARCHAR(20), trs_name VARCHAR(20));
DELETE FROM trs_role;
INSERT INTO trs_role VALUES ('tellers', 'deposit'), ('tellers', 'withdraw'), ('managers', 'approve');
