-- Stand-in server's store (stubs/server): a small seed. A manager (storeid M1) and two reps under him.
INSERT INTO rep (rep_id, rep_name, rep_mobile, rep_imeino, storeid, manager_id, designation, headquarters, emailidtosend, managermoth, manageryear)
VALUES (1, 'Arun Manager', '9000000001', '350000000000001', '1', NULL, 'manager', 'Chennai', 'manager@mail.test', '12', '2026'),
       (2, 'Bala Rep', '9000000002', '350000000000002', '2', 1, 'rep', 'Chennai', 'manager@mail.test', '12', '2026'),
       (3, 'Chitra Rep', '9000000003', '350000000000003', '3', 1, 'rep', 'Madurai', 'manager@mail.test', '12', '2026');
INSERT INTO doctor (doctor_id, doctor_name, speciality, qualification, category, pincode, address, mobile, rep_id, latitude, longitude)
VALUES (101, 'Dr. Devi', 'Cardiology', 'MD', 'A', '600001', 'Anna Salai', '9100000101', 2, '13.0827', '80.2707'),
       (102, 'Dr. Elango', 'Diabetology', 'MBBS', 'B', '600002', 'Mount Road', '9100000102', 2, '13.0600', '80.2500'),
       (103, 'Dr. Farida', 'Pediatrics', 'MD', 'A', '625001', 'Town Hall Road', '9100000103', 3, '9.9252', '78.1198');
INSERT INTO chemist (chemist_id, chemist_name, pincode, address, mobile, rep_id, doctor_id, latitude, longitude)
VALUES (201, 'Ganesh Medicals', '600001', 'Anna Salai', '9200000201', 2, 101, '13.0830', '80.2710'),
       (202, 'Hari Pharmacy', '625001', 'West Masi St', '9200000202', 3, 103, '9.9260', '78.1200');
INSERT INTO stockist (stockist_id, stockist_name, pincode, address, mobile, rep_id)
VALUES (301, 'Indus Distributors', '600001', 'Parrys', '9300000301', 2),
       (302, 'Jaya Agencies', '625001', 'Bypass Road', '9300000302', 3);
INSERT INTO product (product_id, product_name, price, pack)
VALUES (401, 'Cardiol 5mg', '45.50', '10 tabs'),
       (402, 'Glucofix 500', '30.00', '15 tabs'),
       (403, 'Kidcough Syrup', '62.00', '100 ml');
UPDATE doctor SET hospital = 'Devi Clinic', c_date = '2026-11-02', c_time = '10:15:00', approvedby = '1' WHERE doctor_id = 101;
UPDATE doctor SET hospital = 'City Hospital', c_date = '2026-11-03', c_time = '11:40:00', approvedby = '1' WHERE doctor_id = 102;
UPDATE doctor SET hospital = '', c_date = '2026-11-05', c_time = '09:05:00', approvedby = '1' WHERE doctor_id = 103;
