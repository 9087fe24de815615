-- Stand-in server's store: the tourplan part. A leave applied on the leave calendar keeps the file
-- name of the photo taken with it ("No image" without one).
ALTER TABLE leave_apply ADD COLUMN IF NOT EXISTS filename VARCHAR(200) DEFAULT 'No image';
