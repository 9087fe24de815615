-- eslides: the slides (images and videos) of each product that the e-detailing screens download.
-- slide_type 'I' image, 'V' video; imagevideoname is the file name served under uploads/.
CREATE TABLE eslide (
  id INT AUTO_INCREMENT PRIMARY KEY,
  productid INT NOT NULL,
  managerid VARCHAR(20) DEFAULT '',
  heading VARCHAR(100) DEFAULT '',
  imagevideoname VARCHAR(100) NOT NULL,
  content1 VARCHAR(200) DEFAULT '',
  content2 VARCHAR(200) DEFAULT '',
  content3 VARCHAR(200) DEFAULT '',
  slide_type VARCHAR(1) NOT NULL DEFAULT 'I'
);

INSERT INTO eslide (productid, managerid, heading, imagevideoname, content1, content2, content3, slide_type)
VALUES (401, '1', 'Cardiol dosage', 'cardiol1.bmp', 'Once daily', 'With food', 'Adults', 'I'),
       (401, '1', 'Cardiol action', 'cardiol2.bmp', 'Beta blocker', '', '', 'I'),
       (402, '1', 'Glucofix sugar', 'glucofix1.bmp', 'Twice daily', '', '', 'I'),
       (401, '1', 'Cardiol film', 'cardiolfilm.mp4', 'Mode of action', '', '', 'V');
