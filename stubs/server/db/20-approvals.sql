-- Stand-in server's store (stubs/server): what the part "approvals" adds to the shared tables.
-- ExpensesActivity (expenseesaddamount.php) posts one fare per row of the shared expense table:
-- its name and the time of the post.
ALTER TABLE expense ADD COLUMN farename VARCHAR(100) DEFAULT '';
ALTER TABLE expense ADD COLUMN exp_time VARCHAR(20) DEFAULT '';
