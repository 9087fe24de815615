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
  status VARCHAR(10) DEFAULT '1'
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
