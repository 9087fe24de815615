-- Stand-in server's store: the part chemistschedule keeps its chemist ('C') and distributor ('S')
-- calls in the call schedule that all parts share (wp_dc tells doctor, chemist and stockist apart).
-- Made here only if the foundation's schema has not made it already.
CREATE TABLE IF NOT EXISTS appointment (
  wp_id INT AUTO_INCREMENT PRIMARY KEY,
  wp_date VARCHAR(20),
  wp_pin_id VARCHAR(20),
  wp_dc VARCHAR(2),
  wp_dc_id INT,
  wp_rep_id INT,
  morningevening VARCHAR(20),
  up VARCHAR(2),
  c_time VARCHAR(20),
  reportstatus VARCHAR(10) DEFAULT '0',
  attendancestatus VARCHAR(10) DEFAULT '0',
  latitude VARCHAR(20),
  longitude VARCHAR(20),
  drunavailable VARCHAR(10),
  drunavailablereason VARCHAR(200),
  jointworkby VARCHAR(20),
  managerattendanceid VARCHAR(20),
  reporteddate VARCHAR(20),
  reportedtime VARCHAR(20)
);
