-- Stand-in server's store (stubs/server): the start part's column.
-- The rep whose calls a manager works as, chosen on the switch-to-rep screen (updatechangetorep).
ALTER TABLE rep ADD COLUMN IF NOT EXISTS switchedrep VARCHAR(20) DEFAULT '';
