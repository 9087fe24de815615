-- Stand-in server's store (stubs/server): the shared tables. Parts add theirs in their own files.
CREATE TABLE rep (
  rep_id INT PRIMARY KEY,
  rep_name VARCHAR(100) NOT NULL,
  rep_mobile VARCHAR(20),
  rep_imeino VARCHAR(40),
  rep_loginstatus VARCHAR(10) DEFAULT '1',
  storeid VARCHAR(20),
  manager_id INT,
  designation VARCHAR(20) DEFAULT 'rep',
  headquarters VARCHAR(60),
  admincontral VARCHAR(10) DEFAULT '0',
  emailidtosend VARCHAR(100),
  deleteopen VARCHAR(10) DEFAULT '0',
  managertourplanopen VARCHAR(10) DEFAULT '0',
  managermoth VARCHAR(10),
  manageryear VARCHAR(10),
  manager_version VARCHAR(10) DEFAULT '1',
  manager_playurl VARCHAR(200)
);
CREATE TABLE doctor (
  doctor_id INT AUTO_INCREMENT PRIMARY KEY,
  doctor_name VARCHAR(100) NOT NULL,
  speciality VARCHAR(60),
  qualification VARCHAR(60),
  category VARCHAR(10),
  pincode VARCHAR(10),
  address VARCHAR(200),
  mobile VARCHAR(20),
  rep_id INT,
  latitude VARCHAR(20),
  longitude VARCHAR(20),
  status VARCHAR(10) DEFAULT '1',
  hospital VARCHAR(100) DEFAULT '',
  c_date VARCHAR(20),
  c_time VARCHAR(20),
  approvedby VARCHAR(20) DEFAULT '0',
  managerlat VARCHAR(20) DEFAULT '0',
  managerlong VARCHAR(20) DEFAULT '0',
  doc_specific VARCHAR(100) DEFAULT '',
  time_specific VARCHAR(100) DEFAULT ''
);
CREATE TABLE chemist (
  chemist_id INT AUTO_INCREMENT PRIMARY KEY,
  chemist_name VARCHAR(100) NOT NULL,
  pincode VARCHAR(10),
  address VARCHAR(200),
  mobile VARCHAR(20),
  rep_id INT,
  doctor_id INT,
  latitude VARCHAR(20),
  longitude VARCHAR(20),
  status VARCHAR(10) DEFAULT '1'
);
CREATE TABLE stockist (
  stockist_id INT AUTO_INCREMENT PRIMARY KEY,
  stockist_name VARCHAR(100) NOT NULL,
  pincode VARCHAR(10),
  address VARCHAR(200),
  mobile VARCHAR(20),
  rep_id INT
);
CREATE TABLE product (
  product_id INT AUTO_INCREMENT PRIMARY KEY,
  product_name VARCHAR(100) NOT NULL,
  price VARCHAR(20),
  pack VARCHAR(40)
);

-- Shared by several parts (foundation). Dates are 'yyyy-MM-dd' text, as the app sends them.
-- Call plan: one row per planned (or unplanned) call on a doctor (wp_dc 'D'), chemist ('C') or
-- distributor/stockist ('S'); the same row carries the visit report once the call is reported.
CREATE TABLE workplan (
  wp_id INT AUTO_INCREMENT PRIMARY KEY,
  wp_date VARCHAR(20) NOT NULL,
  wp_pin_id VARCHAR(20) DEFAULT '',
  wp_dc VARCHAR(5) NOT NULL DEFAULT 'D',
  wp_dc_id INT NOT NULL,
  wp_rep_id INT NOT NULL,
  up VARCHAR(5) DEFAULT 'P',
  morningevening VARCHAR(20) DEFAULT '',
  reportstatus VARCHAR(10) DEFAULT '0',
  attendancestatus VARCHAR(10) DEFAULT '0',
  latitude VARCHAR(20) DEFAULT '0',
  longitude VARCHAR(20) DEFAULT '0',
  drunavailable VARCHAR(10) DEFAULT '0',
  drunavailablereason VARCHAR(300) DEFAULT '',
  jointworkby VARCHAR(20) DEFAULT '0',
  managerattendanceid VARCHAR(20) DEFAULT '0',
  reporteddate VARCHAR(20),
  reportedtime VARCHAR(20),
  product_promo VARCHAR(300) DEFAULT '',
  pobvalue VARCHAR(20) DEFAULT '0'
);
-- Tour plan: the station a rep plans for a day; manager_id is the manager assigned to join.
CREATE TABLE tourplan (
  tp_id INT AUTO_INCREMENT PRIMARY KEY,
  rep_id INT NOT NULL,
  tp_date VARCHAR(20) NOT NULL,
  city VARCHAR(100) DEFAULT '',
  station VARCHAR(100) DEFAULT '',
  manager_id VARCHAR(20) DEFAULT '0',
  status VARCHAR(10) DEFAULT '0',
  remarks VARCHAR(300) DEFAULT ''
);
-- A manager's tour plan: the reps (or other ids) assigned to join him on a day.
CREATE TABLE managertp (
  mtp_id INT AUTO_INCREMENT PRIMARY KEY,
  managerid VARCHAR(20) NOT NULL,
  repid VARCHAR(20) NOT NULL,
  tp_date VARCHAR(20) NOT NULL
);
CREATE TABLE leave_apply (
  leave_id INT AUTO_INCREMENT PRIMARY KEY,
  rep_id INT NOT NULL,
  leave_date VARCHAR(20) NOT NULL,
  leave_type VARCHAR(40) DEFAULT '',
  reason VARCHAR(300) DEFAULT '',
  status VARCHAR(10) DEFAULT '0'
);
CREATE TABLE expense (
  exp_id INT AUTO_INCREMENT PRIMARY KEY,
  rep_id INT NOT NULL,
  exp_date VARCHAR(20) NOT NULL,
  station VARCHAR(100) DEFAULT '',
  km VARCHAR(20) DEFAULT '0',
  amount VARCHAR(20) DEFAULT '0',
  remarks VARCHAR(300) DEFAULT '',
  status VARCHAR(10) DEFAULT '0'
);
-- RCPA (retail chemist prescription audit) lines entered against a reported call.
CREATE TABLE rcpa (
  rcpa_id INT AUTO_INCREMENT PRIMARY KEY,
  wp_id INT,
  doctor_id INT,
  chemist_id INT,
  rep_id INT,
  brand_name VARCHAR(100) DEFAULT '',
  company_name VARCHAR(100) DEFAULT '',
  composition VARCHAR(200) DEFAULT '',
  theraphy VARCHAR(100) DEFAULT '',
  qty VARCHAR(20) DEFAULT '0',
  pat_floatng VARCHAR(20) DEFAULT '0',
  feedback VARCHAR(300) DEFAULT '',
  c_date VARCHAR(20),
  c_time VARCHAR(20)
);
-- POB (personal order booking): product lines ordered at a call, through a stockist.
CREATE TABLE pob (
  pob_id INT AUTO_INCREMENT PRIMARY KEY,
  rep_id INT,
  wp_id INT,
  dc VARCHAR(5) DEFAULT 'D',
  dc_id INT,
  stockist_id INT,
  product_id INT,
  qty VARCHAR(20) DEFAULT '0',
  pob_value VARCHAR(20) DEFAULT '0',
  status VARCHAR(10) DEFAULT '0',
  pob_date VARCHAR(20)
);
