-- Stand-in server's store: the tables of the part doctormaster (doctor, chemist and hospital records).
-- Districts and their pincodes: no screen of the app creates them, so a few are seeded.
CREATE TABLE district (
  district_id INT AUTO_INCREMENT PRIMARY KEY,
  district_name VARCHAR(100) NOT NULL
);
CREATE TABLE pincode (
  pin_id INT AUTO_INCREMENT PRIMARY KEY,
  pincode VARCHAR(10) NOT NULL,
  district_id INT,
  rep_id INT
);
-- What a doctor's record holds beyond the shared doctor table (one row a doctor, made on enrolment).
CREATE TABLE doctorinfo (
  doctor_id INT PRIMARY KEY,
  regno VARCHAR(40) DEFAULT '',
  pin_id VARCHAR(20) DEFAULT '0',
  district_id VARCHAR(20) DEFAULT '0',
  prescriber VARCHAR(40) DEFAULT '',
  patientpervisit VARCHAR(20) DEFAULT '',
  years VARCHAR(20) DEFAULT '',
  otherhos VARCHAR(300) DEFAULT '',
  otheraddress VARCHAR(300) DEFAULT '',
  relocatedby VARCHAR(20) DEFAULT '0'
);
-- A rep's edit of a doctor, waiting for the manager's approval (status '0'; '1' once applied).
CREATE TABLE doctoredit (
  edit_id INT AUTO_INCREMENT PRIMARY KEY,
  doctor_id INT NOT NULL,
  doctor_name VARCHAR(100),
  hospital VARCHAR(100),
  address VARCHAR(200),
  speciality VARCHAR(60),
  qualification VARCHAR(60),
  patientpervisit VARCHAR(20),
  prescriber VARCHAR(40),
  repday VARCHAR(100),
  reptime VARCHAR(100),
  mobile VARCHAR(20),
  pin_id VARCHAR(20),
  pincode VARCHAR(10),
  status VARCHAR(10) DEFAULT '0'
);
-- What a chemist's record holds beyond the shared chemist table.
CREATE TABLE chemistinfo (
  chemist_id INT PRIMARY KEY,
  owner_name VARCHAR(100) DEFAULT '',
  pin_id VARCHAR(20) DEFAULT '0'
);
-- A new rep's enrolment form.
CREATE TABLE repregister (
  reg_id INT AUTO_INCREMENT PRIMARY KEY,
  rep_name VARCHAR(100),
  father_name VARCHAR(100),
  id_proof_num VARCHAR(40),
  address VARCHAR(200),
  doj VARCHAR(20),
  dob VARCHAR(20),
  mobile VARCHAR(20),
  rep_imeino VARCHAR(40),
  districtid VARCHAR(20),
  pin_ids VARCHAR(200)
);
INSERT INTO district (district_id, district_name) VALUES (1, 'Chennai'), (2, 'Madurai');
INSERT INTO pincode (pin_id, pincode, district_id, rep_id)
VALUES (11, '600001', 1, 2), (12, '600002', 1, 2), (13, '625001', 2, 3);
