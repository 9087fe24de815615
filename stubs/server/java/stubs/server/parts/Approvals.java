/* Stand-in server (stubs/server): the endpoints of the part "approvals". */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;

public final class Approvals {
    private Approvals() {
    }

    public static void register(Map<String, Endpoint> m) {
        // ExpensesActivity: fare names, amounts and remarks come as three comma-joined lists
        m.put("expenseesaddamount", r -> {
            String[] names = r.p("farename").split(","), amounts = r.p("fareamount").split(","),
                    remarks = r.p("expenses").split(",");
            for (int i = 0; i < names.length; i++) {
                r.db.update("INSERT INTO expense (rep_id, farename, amount, remarks, exp_date, exp_time) VALUES (?, ?, ?, ?, ?, ?)",
                        r.p("repid"), names[i], i < amounts.length ? amounts[i] : "0", i < remarks.length ? remarks[i] : "",
                        r.p("scheduleddate"), r.p("scheduledtime"));
            }
            return "1";
        });
        // ViewExpensesActivity: one rep's expenses of one day
        m.put("viewexpensemain", r -> r.db.json(
                "SELECT exp_id AS id, farename, amount AS fareamount, remarks, exp_date AS reporteddate, exp_time AS reportedtime"
                        + " FROM expense WHERE rep_id = ? AND exp_date = ? ORDER BY exp_id",
                r.p("repid"), r.p("date")));
    }
}
