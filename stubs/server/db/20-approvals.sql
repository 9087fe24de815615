-- Stand-in server's store (stubs/server): what the part "approvals" adds to the shared tables.
-- ExpensesActivity (expenseesaddamount.php) posts one fare per row of the shared expense table:
-- its name and the time of the post.
ALTER TABLE expense ADD COLUMN IF NOT EXISTS farename VARCHAR(100) DEFAULT '';
ALTER TABLE expense ADD COLUMN IF NOT EXISTS exp_time VARCHAR(20) DEFAULT '';
-- A call reported with a manager (workplan.jointworkby = the manager's rep_id) waits for that
-- manager's joint work approval (approvejointworkfrommanager.php sets it to '1').
ALTER TABLE workplan ADD COLUMN IF NOT EXISTS jointworkapproved VARCHAR(10) DEFAULT '0';
-- When a leave was applied for (the leave lists show it).
ALTER TABLE leave_apply ADD COLUMN IF NOT EXISTS applied_date VARCHAR(20) DEFAULT '';
ALTER TABLE leave_apply ADD COLUMN IF NOT EXISTS applied_time VARCHAR(20) DEFAULT '';
