-- Stand-in server's store: the doctorlists part's own table.
-- What a doctor's record holds for the doctor lists beyond the shared doctor table: the favourite
-- category the rep gave it (0 = not a favourite, 1-4), birthday and anniversary, gender, the clinic
-- (visiting card) photo's file name, whether the rep applied for an edit, whether the manager opened
-- it once for the rep, and whether Rx pads are open for it. A doctor without a row has the defaults.
CREATE TABLE doctorprofile (
  doctor_id INT PRIMARY KEY,
  favourite VARCHAR(10) DEFAULT '0',
  dob VARCHAR(20) DEFAULT '0000-00-00',
  anniversary VARCHAR(20) DEFAULT '0000-00-00',
  doc_gender VARCHAR(10) DEFAULT '',
  visitcardclinicphoto VARCHAR(200) DEFAULT '',
  applyforedit VARCHAR(10) DEFAULT '0',
  onetimeallowforrep VARCHAR(10) DEFAULT '0',
  openrx VARCHAR(10) DEFAULT '0'
);
-- Doctors a manager opened for a rep to schedule on a day.
CREATE TABLE dropen (
  open_id INT AUTO_INCREMENT PRIMARY KEY,
  rep_id INT NOT NULL,
  doctor_id INT NOT NULL,
  managerid VARCHAR(20) DEFAULT '0',
  open_date VARCHAR(20) NOT NULL
);
