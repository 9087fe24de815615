-- Stand-in server's store (stubs/server): the tables of the part "approvals".
-- Expense rows a rep submits from ExpensesActivity (expenseesaddamount.php), one row per fare.
CREATE TABLE expenses (
  id INT AUTO_INCREMENT PRIMARY KEY,
  repid VARCHAR(20),
  farename VARCHAR(100),
  fareamount VARCHAR(20),
  remarks VARCHAR(200),
  reporteddate VARCHAR(10),
  reportedtime VARCHAR(10)
);
