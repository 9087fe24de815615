-- Stand-in server's store (stubs/server): what the POB part needs beyond the shared tables.
-- A POB is one booking (pobbillno) of one or more product lines in the shared table pob, one
-- row a line. status: '0' pending, '1' approved by the manager, '2' delivered.
ALTER TABLE pob ADD COLUMN IF NOT EXISTS pobbillno VARCHAR(60);
ALTER TABLE pob ADD COLUMN IF NOT EXISTS free_qty VARCHAR(20) DEFAULT '0';
ALTER TABLE pob ADD COLUMN IF NOT EXISTS chemist_id INT DEFAULT 0;
ALTER TABLE pob ADD COLUMN IF NOT EXISTS stockist_type VARCHAR(5) DEFAULT '0';
ALTER TABLE pob ADD COLUMN IF NOT EXISTS paymentterms VARCHAR(300) DEFAULT '';
