-- Stand-in server's store: the reporting part's own tables (therapy masters, RCPA detail lines).
-- Therapies and compositions are masters no screen of the app creates, so a few are seeded.
CREATE TABLE theraphy (
  theraphy_id INT AUTO_INCREMENT PRIMARY KEY,
  theraphy VARCHAR(100) NOT NULL
);
CREATE TABLE composition (
  composition_id INT AUTO_INCREMENT PRIMARY KEY,
  composition VARCHAR(200) NOT NULL
);
-- Competitor brands and their companies, offered as suggestions on the RCPA pages.
CREATE TABLE competitor_brand (
  brand_id INT AUTO_INCREMENT PRIMARY KEY,
  brand_name VARCHAR(100) NOT NULL,
  company VARCHAR(100) NOT NULL
);
-- One RCPA post's detail lines, keyed by the call (wp_id) it was entered against.
CREATE TABLE rcpa_stockist (
  id INT AUTO_INCREMENT PRIMARY KEY,
  wp_id INT,
  stockist_id VARCHAR(20)
);
CREATE TABLE rcpa_competitor (
  id INT AUTO_INCREMENT PRIMARY KEY,
  wp_id INT,
  ic_brand VARCHAR(100),
  ic_company VARCHAR(100),
  ic_input VARCHAR(100)
);
CREATE TABLE rcpa_product (
  id INT AUTO_INCREMENT PRIMARY KEY,
  wp_id INT,
  list VARCHAR(5),
  bp_product VARCHAR(100),
  bp_bum VARCHAR(40)
);
INSERT INTO theraphy (theraphy) VALUES ('Hypertension'), ('Diabetes'), ('Cough and cold');
INSERT INTO composition (composition) VALUES ('Amlodipine 5mg'), ('Metformin 500mg'), ('Dextromethorphan');
INSERT INTO competitor_brand (brand_name, company) VALUES ('Amlong', 'Micro Labs'), ('Glycomet', 'USV'), ('Benadryl', 'J and J');
