-- Stand-in server's store (stubs/server): the tracking part's own table.
-- One row per position a rep's device reported (the live-tracking server's log).
CREATE TABLE rep_position (
  pos_id INT AUTO_INCREMENT PRIMARY KEY,
  rep_id INT NOT NULL,
  pos_date VARCHAR(20) NOT NULL,
  pos_time VARCHAR(20) NOT NULL,
  latitude VARCHAR(20) NOT NULL,
  longitude VARCHAR(20) NOT NULL,
  status VARCHAR(10) DEFAULT '1'
);
-- No screen of the app reports positions to this server, so the seed holds a day's trail.
INSERT INTO rep_position (rep_id, pos_date, pos_time, latitude, longitude, status)
VALUES (2, '2026-12-16', '09:30', '13.0827', '80.2707', '1'),
       (2, '2026-12-16', '10:45', '13.0700', '80.2600', '1'),
       (2, '2026-12-16', '12:10', '13.0600', '80.2500', '2'),
       (3, '2026-12-16', '11:00', '9.9252', '78.1198', '2');
-- The report written for a call on the report screen (reportfornowclass): the call's workplan row
-- is marked reported, and what the workplan has no column for is kept here.
CREATE TABLE call_report (
  report_id INT AUTO_INCREMENT PRIMARY KEY,
  wp_id INT,
  rep_id INT,
  doctor_id INT,
  productid VARCHAR(300) DEFAULT '',
  typeofcall VARCHAR(300) DEFAULT '',
  comment VARCHAR(500) DEFAULT '',
  drfeedback VARCHAR(500) DEFAULT '',
  worktype VARCHAR(10) DEFAULT '0',
  c_date VARCHAR(20),
  c_time VARCHAR(20)
);
