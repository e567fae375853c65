package renrilio.gcompiler;
import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

public class parser extends lr_parser
{
	protected static final short[][] _reduce_table = unpackFromStrings(new String[] {""});

	/** Returns the class holding the terminal symbol constants. */
	public final Class getSymbolContainer() {
		return sym.class;
	}

	@Deprecated
	public parser()
	{
		super();
	}

	@Deprecated
	public parser(Scanner s)
	{
		super(s);
	}

	public parser(Scanner s, SymbolFactory sf)
	{
		super(s, sf);
	}

	public short[][] production_table() { return _production_table; }
	public short[][] action_table() { return _action_table; }
	public short[][] reduce_table() { return _reduce_table; }

	protected CUP$parser$actions action_obj;

	protected void init_actions() {
		action_obj = new CUP$parser$actions(this);
	}

	public Symbol do_action(int CUP$parser$act_num, lr_parser CUP$parser$parser,
							Stack CUP$parser$stack, int CUP$parser$top) throws Exception {
		return action_obj.CUP$parser$do_action(CUP$parser$act_num, CUP$parser$parser, CUP$parser$stack, CUP$parser$top);
	}

	public int start_state() {
		return 0;
	}

	public int start_production() {
		return 1;
	}

	public int EOF_sym() {
		return 0;
	}

	public int error_sym() {
		return 1;
	}

	public void report_error(String posterror, Object info) {
		StringBuffer m = new StringBuffer("***Error ");
		if (info instanceof Symbol) {
			m.append("\n\tinfo.left: " + ((Symbol) info).left);
			m.append("\n\tinfo.right: " + ((Symbol) info).right);
			m.append("\n\tinfo.parse_state: " + ((Symbol) info).parse_state);
			m.append("" + ((Symbol) info).sym);
			m.append("\n\tinfo.value: " + ((Symbol) info).value);
			if (((Symbol) info).left >= 0) {
				m.append(" in line " + (((Symbol) info).left + 1));
				if (((Symbol) info).right >= 0) {
					m.append(", column " + (((Symbol) info).right + 1));
				}
			}
		}
		m.append("" + cur_token.sym + "=\"" + cur_token.value + "\"].");
		m.append("\n\t" + posterror);
		System.err.println(m);
	}

	public void report_fatal_error(String mesg, Object info) {
		System.err.println("Error Fatal...");
		report_error("---" + mesg, info);
		System.exit(1);
	}

	class CUP$parser$actions
	{

		private final parser parser;

		CUP$parser$actions(parser parser) {
			this.parser = parser;
		}

	}

}
