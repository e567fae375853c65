/*
 * Collects expressions and renders them as a comma-separated list of their values, or as
 * printf-style specifiers joined by a given separator.
 */
package renrilio.gcompiler;

import java.util.ArrayList;

public class GExprList extends ArrayList<GExpression> {
	
	// Constructor
	GExprList(){ }
	
	public String toString() {
		String res = "";
		if (this.isEmpty())
			return res;
		for (GExpression gexpr : this) 
			res += (", " + gexpr.value);
		// Each value is appended after ", ", so dropping the first two characters turns ", a, b"
		// into "a, b".
		return res.substring(2);
	}

	public String getOutputFormat(String sep) {
		String res = "";
		if (!this.isEmpty()) {
			for (GExpression gexpr : this) 
				switch(gexpr.type) {
					case "int": 
						res += sep + "%d";
						break;
					case "float":
						res += sep + "%g";
						break;
					default:
						res += sep + "?" + gexpr.type + "?";
						break;
				}
		}
		// An empty list gives "", as in toString.
		return res.isEmpty() ? res : res.substring(sep.length());
	}
}
