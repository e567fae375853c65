package renrilio.gcompiler;

import java.util.ArrayList;
import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

/**
 * The parser for this package's source language, built on CUP's table-driven lr_parser. Its
 * semantic actions live in the inner class below and produce Java text or G2Java calls.
 */
// Parser class. Declares the static production table that the parser's grammar rules are unpacked from.
public class parser extends lr_parser {

  //  The generated tables
  protected static final short _production_table[][]      = unpackFromStrings(new String[]{""});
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


  /**
   * This holds the semantic action for every grammar rule. Each action reduces the symbols on top
   * of the parse stack into one new Symbol whose value is Java text, a GExpression, a list, or
   * null.
   */
  class CUP$parser$actions {

    /**
     * This is kept so that actions can reach the parser's symbol factory when building result
     * Symbols.
     */
    private final parser parser;

    CUP$parser$actions(parser parser) {
      // The parser passed in is the one whose stack the actions read.
      this.parser = parser;
    }

    /**
     * Method with the actual generated action code for actions 0 to 298.
     *
     * @param CUP$parser$act_num the internal index of the production for which
     * the action is being executed.
     * @param CUP$parser$parser the parser object on which actions are being
     * executed.
     * @param CUP$parser$stack the parse stack of that object.
     * @param CUP$parser$top the current top of the stack (next item to get is
     * [CUP$parser$top-1])
     */
    public final Symbol CUP$parser$do_action_part00000000(
            int CUP$parser$act_num,
            lr_parser CUP$parser$parser,
            Stack CUP$parser$stack,
            int CUP$parser$top)
            throws java.lang.Exception {
      /* Symbol object for return from actions */
      Symbol CUP$parser$result;

      /* select the action based on the action number */
      switch (CUP$parser$act_num) {
        // Every case reads its rule's symbols from the parse stack by offset from the top. peek()
        // is the last symbol of the rule, and elementAt(top - k) is k places below it. For a rule
        // of n symbols the first one sits at top - (n - 1), and each case passes that Symbol to
        // newSymbol as the left position and peek() as the right. Here n is 7, so the first symbol
        // is at top - 6. If a grammar rule gains or loses a symbol, every offset in its case must
        // move with it, or the casts will be applied to the wrong Symbol's value.
        case 0:
        {
          Symbol RESULT = null;
          // The second argument to newSymbol is the number of the nonterminal being built. Every
          // case for the same nonterminal uses the same number, for example 5 for Program in the
          // cases that follow.
          RESULT = parser.getSymbolFactory().newSymbol("Program", 5, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 1:
        {
          Symbol RESULT = null;
          int PleftEOFleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PrightEOFright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          Object PEOF = (Object) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // $START takes the Program symbol's value, read from top - 1 because the end-of-input
          // token is on top of the stack.
          RESULT = parser.getSymbolFactory().newSymbol("$START", 0, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), PEOF);
          CUP$parser$result = RESULT;
          // This is the accepting rule. It wraps the finished Program and the end-of-input token
          // into $START, and done_parsing() makes CUP's lr_parser leave its parse loop and return
          // this Symbol. No other case here calls it, so input is accepted only through this
          // reduction.
          CUP$parser$parser.done_parsing();
        }
        return CUP$parser$result;

        case 2:
        {
          Symbol RESULT = null;
          // This Program form has five symbols, so its first one is at top - 4. Program carries no
          // value, because all of the translation is recorded in G2Java by the actions of the
          // symbols inside it.
          RESULT = parser.getSymbolFactory().newSymbol("Program", 5, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 3:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Program", 5, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 4:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Program", 5, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 5:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Program", 5, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 6:
        {
          Symbol RESULT = null;
          // Decls, Decl, Modifier, Network and MessageDeclLst carry null values, because their
          // actions only update G2Java.
          RESULT = parser.getSymbolFactory().newSymbol("Decls", 50, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 7:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Decls", 50, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 8:
        {
          Symbol RESULT = null;
          int BleftBracksleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int BrightBracksright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          ArrayList BBracks = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int IntExprleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int IntExprright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String PIntExpr = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The Bracks list is extended in place and the same list object is passed up. Indices
          // therefore stay in source order: "a[i][j]" ends up as ["i", "j"].
          BBracks.add(PIntExpr);
          RESULT = parser.getSymbolFactory().newSymbol("Bracks", 59, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), BBracks);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 9:
        {
          Symbol RESULT = null;
          int IntExprleftleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int IntExprrightright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String IntExpr1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The first index starts a new list; every further index is appended by the rule above.
          ArrayList A = new ArrayList();
          A.add(IntExpr1);
          RESULT = parser.getSymbolFactory().newSymbol("Bracks", 59, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), A);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 10:
        {
          Symbol RESULT = null;
          int EleftEmptyBracksleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int ErightEmptyBracksright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String PEmptyBracks = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          // Each extra empty pair is appended to the text so far, so "[]" followed by one more
          // pair gives "[][]". The result is joined onto a type name in the Type and ParamDecl
          // rules.
          String EmptyBracks = PEmptyBracks + "[]";
          RESULT = parser.getSymbolFactory().newSymbol("EmptyBracks", 60, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), EmptyBracks);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 11:
        {
          Symbol RESULT = null;
          // The first empty bracket pair starts the text; longer runs are built by the rule above.
          RESULT = parser.getSymbolFactory().newSymbol("EmptyBracks", 60, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), "[]");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 12:
        {
          Symbol RESULT = null;
          int AInitLstleftArrayInitLstleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int AInitLstrightArrayInitLstright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GExpression PAInitLst = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int AInitleftArrayInit = ((Symbol) CUP$parser$stack.peek()).left;
          int AInitrightArrayInit = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression PAInit = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // An initializer list is folded left to right through G2Java.arrayInitLst, so the result
          // is one GExpression for the whole list.
          GExpression ArrayInitLst = G2Java.arrayInitLst(PAInitLst, PAInit);
          RESULT = parser.getSymbolFactory().newSymbol("ArrayInitLst", 61, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), ArrayInitLst);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 13:
        {
          Symbol RESULT = null;
          int AInitleftArrayInit = ((Symbol) CUP$parser$stack.peek()).left;
          int AInitrightArrayInit = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression PAInit = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A single initializer passes through unchanged.
          RESULT = parser.getSymbolFactory().newSymbol("ArrayInitLst", 61, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), PAInit);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 14:
        {
          Symbol RESULT = null;
          int ExprLstleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int ExprLstright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList PExprLst = ((GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value);
          // A braced expression list becomes one GExpression through G2Java.arrayInit.
          GExpression a = G2Java.arrayInit((GExprList) PExprLst);
          RESULT = parser.getSymbolFactory().newSymbol("ArrayInit", 62, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), (GExpression) a);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 15:
        {
          Symbol RESULT = null;
          int PleftOVar = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PrightOVar = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression P = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // A single operand becomes a one-element array initializer, and the type gains one array
          // level. For example, value "x" with type "int" gives "{ x }" with type "int[]".
          GExpression AI = new GExpression("{ " + P.value + " }", P.type + "[]");
          RESULT = parser.getSymbolFactory().newSymbol("ArrayInit", 62, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), AI);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 16:
        {
          Symbol RESULT = null;
          int vleftIdent = ((Symbol) CUP$parser$stack.peek()).left;
          int vrightIdent = ((Symbol) CUP$parser$stack.peek()).right;
          String v = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("VarDecl", 54, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), v);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 17:
        {
          Symbol RESULT = null;
          int v1leftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int v1rightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String v1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int Bleftleft = ((Symbol) CUP$parser$stack.peek()).left;
          int Brightright = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList B = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // The name and its brackets are checked through G2Java.checkVarDecl, and the result text
          // replaces the plain name.
          String v3 = G2Java.checkVarDecl(v1, B);
          RESULT = parser.getSymbolFactory().newSymbol("VarDecl", 54, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), v3);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 18:
        {
          Symbol RESULT = null;
          int v1leftVarDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int v1rightVarDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          ArrayList v1 = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int v2leftIdent = ((Symbol) CUP$parser$stack.peek()).left;
          int v2rightIdent = ((Symbol) CUP$parser$stack.peek()).right;
          String v2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Declared names are appended in place to the list from the left part of the rule,
          // keeping source order.
          v1.add(v2);
          RESULT = parser.getSymbolFactory().newSymbol("VarDeclLst", 53, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), v1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 19:
        {
          Symbol RESULT = null;
          int PleftIdent = ((Symbol) CUP$parser$stack.peek()).left;
          int PrightIdent = ((Symbol) CUP$parser$stack.peek()).right;
          String P = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A lone name starts a new list that later names are appended to.
          ArrayList AL = new ArrayList();
          AL.add(P);
          RESULT = parser.getSymbolFactory().newSymbol("VarDeclLst", 53, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), AL);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 20:
        {
          Symbol RESULT = null;
          int T1leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int T1rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String PT1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int PleftIdent = ((Symbol) CUP$parser$stack.peek()).left;
          int PrightIdent = ((Symbol) CUP$parser$stack.peek()).right;
          String P = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A parameter is stored as a two-slot array: slot 0 holds the type text and slot 1 the
          // name. Consumers of ParamDeclLst depend on this order.
          String[] P1 = new String[2];
          P1[0] = PT1;
          P1[1] = P;
          RESULT = parser.getSymbolFactory().newSymbol("ParamDecl", 56, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), P1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 21:
        {
          Symbol RESULT = null;
          int T1leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int T1rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String PT1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int PleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PrightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String P = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int EleftEmptyBracks = ((Symbol) CUP$parser$stack.peek()).left;
          int ErightEmptyBracks = ((Symbol) CUP$parser$stack.peek()).right;
          String PEmptyBracks = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String[] P1 = new String[2];
          // The parameter's type gets its bracket suffix before it is stored, so "int" and "[][]"
          // give "int[][]". The pair layout is the same as the plain form: type in slot 0, name in
          // slot 1.
          P1[0] = PT1 + PEmptyBracks;
          P1[1] = P;
          RESULT = parser.getSymbolFactory().newSymbol("ParamDecl", 56, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), P1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 22:
        {
          Symbol RESULT = null;
          int P1leftParamDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int P1rightParamDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          ArrayList P11 = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int P2leftParamDecl = ((Symbol) CUP$parser$stack.peek()).left;
          int P2rightParamDecl = ((Symbol) CUP$parser$stack.peek()).right;
          String[] P22 = (String[]) ((Symbol) CUP$parser$stack.peek()).value;
          // Parameter pairs are appended in place in source order; each element is a two-slot
          // String array.
          P11.add(P22);
          RESULT = parser.getSymbolFactory().newSymbol("ParamDeclLst", 55, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), P11);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 23:
        {
          Symbol RESULT = null;
          int P11leftParamDecl = ((Symbol) CUP$parser$stack.peek()).left;
          int P11rightParamDecl = ((Symbol) CUP$parser$stack.peek()).right;
          String[] P1 = (String[]) ((Symbol) CUP$parser$stack.peek()).value;
          // The first parameter pair starts the list.
          ArrayList AL = new ArrayList();
          AL.add(P1);
          RESULT = parser.getSymbolFactory().newSymbol("ParamDeclLst", 55, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), AL);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 24:
        {
          Symbol RESULT = null;
          // This entry's text comes from G2Java.allnodes() rather than from the input symbol.
          String st = G2Java.allnodes();
          RESULT = parser.getSymbolFactory().newSymbol("StatisticElement", 64, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), st);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 25:
        {
          Symbol RESULT = null;
          int smleftStatElement = ((Symbol) CUP$parser$stack.peek()).left;
          int smrightStatElement = ((Symbol) CUP$parser$stack.peek()).right;
          String sm = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A named statistic element is converted through G2Java.addStat before being joined into
          // the list.
          String st = G2Java.addStat(sm);
          RESULT = parser.getSymbolFactory().newSymbol("StatisticElement", 64, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), st);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 26:
        {
          Symbol RESULT = null;
          int SLeftStatisticLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int SRightStatisticLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String Stl = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int StleftStatisticElement = ((Symbol) CUP$parser$stack.peek()).left;
          int StRightStatisticElement = ((Symbol) CUP$parser$stack.peek()).right;
          String Se = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Statistic entries are joined with a newline, so "a" followed by "b" gives "a\nb".
          String Sl = Stl + "\n" + Se;
          RESULT = parser.getSymbolFactory().newSymbol("StatisticLst", 65, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), Sl);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 27:
        {
          Symbol RESULT = null;
          int StleftStatisticElement = ((Symbol) CUP$parser$stack.peek()).left;
          int StRightStatisticElement = ((Symbol) CUP$parser$stack.peek()).right;
          String Se = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("StatisticLst", 65, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), Se);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 28:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("MessageDeclLst", 57, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 29:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("MessageDeclLst", 57, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 30:
        {
          Symbol RESULT = null;
          int IleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int IrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String I = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int BleftBracks = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int BrightBracks = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList BB = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The message name and its bracket list are registered through G2Java.messageDecl; the
          // symbol carries no value.
          G2Java.messageDecl(I, BB);
          RESULT = parser.getSymbolFactory().newSymbol("MessageDecl", 58, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 31:
        {
          Symbol RESULT = null;
          int ldecleftVarDecl = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int ldecrightVarDecl = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String ldec = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          RESULT = parser.getSymbolFactory().newSymbol("Decl", 51, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 32:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Decl", 51, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 33:
        {
          Symbol RESULT = null;
          int T2leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int T2rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String T2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int DleftDellst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int DrightDellst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          ArrayList D = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          // The type name and the list of declared names go to G2Java.type. The rule has six
          // symbols, and the first carries no value, so the left position is at top - 5.
          G2Java.type(T2, D);
          RESULT = parser.getSymbolFactory().newSymbol("Decl", 51, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 34:
        {
          Symbol RESULT = null;
          int STAleftStatElement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int STArightStatElement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String Sta = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The joined statistic text is handed to G2Java.statistics, and the Decl carries no
          // value.
          G2Java.statistics(Sta);
          RESULT = parser.getSymbolFactory().newSymbol("Decl", 51, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 35:
        {
          Symbol RESULT = null;
          int cleftleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int crightleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String c = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          RESULT = parser.getSymbolFactory().newSymbol("Decl", 51, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 36:
        {
          Symbol RESULT = null;
          int fuleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int furightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String fu = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int ufleftUserFuncDef = ((Symbol) CUP$parser$stack.peek()).left;
          int ufrightUserFuncDef = ((Symbol) CUP$parser$stack.peek()).right;
          String uf = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The function name and the header text from UserFuncDef are paired in G2Java. The Decl
          // itself carries no value.
          G2Java.setUFunctBody(fu, uf);
          RESULT = parser.getSymbolFactory().newSymbol("Decl", 51, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 37:
        {
          Symbol RESULT = null;
          System.out.println(" Aun no lo he implementado");
          RESULT = parser.getSymbolFactory().newSymbol("Decl", 51, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 38:
        {
          Symbol RESULT = null;
          int vvleftLstGFuncDecl = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int vvrightLstGFuncDecl = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String vv = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int IleftIDENT = ((Symbol) CUP$parser$stack.peek()).left;
          int IrightIDENT = ((Symbol) CUP$parser$stack.peek()).right;
          String I = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("LstGFuncDecl", 49, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 39:
        {
          Symbol RESULT = null;
          int hleftIDENT = ((Symbol) CUP$parser$stack.peek()).left;
          int hrightIDENT = ((Symbol) CUP$parser$stack.peek()).right;
          String h = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("LstGFuncDecl", 49, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 40:
        {
          Symbol RESULT = null;
          int DleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).left;
          int DrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).right;
          String D = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).value;
          int FleftFREQ = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int FrightFREQ = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String F = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int LGFDleftLstGFuncDecl = ((Symbol) CUP$parser$stack.peek()).left;
          int LGFDrightLstGFuncDecl = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList LGFD = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // The identifier, the FREQ text and the declaration list are registered through
          // G2Java.freq; the GFuncDef carries no value.
          G2Java.freq(D, F, LGFD);
          RESULT = parser.getSymbolFactory().newSymbol("GFuncDef", 69, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 41:
        {
          Symbol RESULT = null;
          int vxleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).left;
          int vxrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).right;
          String vx = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).value;
          int ivleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int ivrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String iv = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int messageleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int messagerightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String m1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int LGFDleftLstGFuncDecl = ((Symbol) CUP$parser$stack.peek()).left;
          int LGFDrightLstGFuncDecl = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList LGFD = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // Four operands go to G2Java.disc; the rule has eight symbols, so the left position is
          // at top - 7.
          G2Java.disc(vx, iv, m1, LGFD);
          RESULT = parser.getSymbolFactory().newSymbol("GFuncDef", 69, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 42:
        {
          Symbol RESULT = null;
          int v1leftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int v1rightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String v1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int idleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int idrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String id = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          // This form always declares a double-to-double function through the fixed name "polyg".
          // Only the identifier at top - 2 varies; the one at top - 3 is read but not forwarded.
          G2Java.gFunction("double", "polyg", (String) id, (String) "double");
          RESULT = parser.getSymbolFactory().newSymbol("GFuncDef", 69, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 43:
        {
          Symbol RESULT = null;
          int btypeleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int btyperightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String btype = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int vleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int vrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String v = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int toprleftIDENT = ((Symbol) CUP$parser$stack.peek()).left;
          int toprrightIDENT = ((Symbol) CUP$parser$stack.peek()).right;
          String topr = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The two identifiers and the trailing one are passed with the types fixed to double.
          G2Java.gFunction("double", btype, v, "double", topr);
          RESULT = parser.getSymbolFactory().newSymbol("GFuncDef", 69, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 44:
        {
          Symbol RESULT = null;
          int FleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int FrightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String F = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          // With no type given, the function is declared "void", and null stands for an empty
          // parameter list.
          String f = G2Java.userFuncDecl("void", F, null);
          RESULT = parser.getSymbolFactory().newSymbol("UserFuncDef", 43, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), f);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 45:
        {
          Symbol RESULT = null;
          int pleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int prightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String p = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int QleftParamDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int QrightParamDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList Q = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // A procedure with parameters is also declared "void"; Q is a list of two-slot {type,
          // name} arrays.
          String f = G2Java.userFuncDecl("void", p, Q);
          RESULT = parser.getSymbolFactory().newSymbol("UserFuncDef", 43, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), f);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 46:
        {
          Symbol RESULT = null;
          int P1leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int P1rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String P1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int P2leftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int P2rightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String P2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          // A typed function with no parameters passes null for the list, just like the void form.
          String f = G2Java.userFuncDecl(P1, P2, null);
          RESULT = parser.getSymbolFactory().newSymbol("UserFuncDef", 43, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), f);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 47:
        {
          Symbol RESULT = null;
          int T1leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int T1rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String T1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int fleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int frightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String f = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int Q2leftParamDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int Q2rightParamDeclLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList Q2 = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // A typed function with parameters. The returned header text becomes the UserFuncDef
          // value used by the Decl rule that sets the body.
          String fd = G2Java.userFuncDecl(T1, f, Q2);
          RESULT = parser.getSymbolFactory().newSymbol("UserFuncDef", 43, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), fd);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 48:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Modifier", 7, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 49:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Modifier", 7, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 50:
        {
          Symbol RESULT = null;
          int a1eleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int a1erightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression a1e = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The first expression starts the list.
          ArrayList AL = new ArrayList();
          AL.add(a1e);
          RESULT = parser.getSymbolFactory().newSymbol("CnstsLst", 45, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), AL);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 51:
        {
          Symbol RESULT = null;
          int text1leftECText = ((Symbol) CUP$parser$stack.peek()).left;
          int text1rightECText = ((Symbol) CUP$parser$stack.peek()).right;
          String text1 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          ArrayList gex = new ArrayList();
          // A leading text item is converted the same way as later ones, so the list never holds
          // raw strings.
          gex.add(G2Java.getGExpression(text1));
          RESULT = parser.getSymbolFactory().newSymbol("CnstsLst", 45, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), gex);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 52:
        {
          Symbol RESULT = null;
          int dleftCnstsLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int drightCnstsLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          ArrayList a = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int aleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int arightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression a1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // Values are appended in place to the list already on the stack, so the final list
          // follows source order.
          a.add(a1);
          RESULT = parser.getSymbolFactory().newSymbol("CnstsLst", 45, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), a);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 53:
        {
          Symbol RESULT = null;
          int nleftCnstsLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int nrightCnstsLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          ArrayList a = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int textleftECText = ((Symbol) CUP$parser$stack.peek()).left;
          int textrightECText = ((Symbol) CUP$parser$stack.peek()).right;
          String textt = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Text items are turned into GExpression through G2Java.getGExpression before being
          // appended, so every element of the list is a GExpression.
          a.add(G2Java.getGExpression(textt));
          RESULT = parser.getSymbolFactory().newSymbol("CnstsLst", 45, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), a);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 54:
        {
          Symbol RESULT = null;
          // Each message-field keyword reduces to a fixed short field name. That name is passed to
          // G2Java.messageList and G2Java.messageField, so these strings must match what those
          // methods expect.
          RESULT = parser.getSymbolFactory().newSymbol("MessageField", 26, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "gt");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 55:
        {
          Symbol RESULT = null;
          // Field name "name"; same rule as the other message-field keywords.
          RESULT = parser.getSymbolFactory().newSymbol("MessageField", 26, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "name");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 56:
        {
          Symbol RESULT = null;
          // Field name "number"; same rule as the other message-field keywords.
          RESULT = parser.getSymbolFactory().newSymbol("MessageField", 26, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "number");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 57:
        {
          Symbol RESULT = null;
          // Field name "use"; same rule as the other message-field keywords.
          RESULT = parser.getSymbolFactory().newSymbol("MessageField", 26, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "use");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 58:
        {
          Symbol RESULT = null;
          // Field name "et"; same rule as the other message-field keywords.
          RESULT = parser.getSymbolFactory().newSymbol("MessageField", 26, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "et");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 59:
        {
          Symbol RESULT = null;
          // Field name "xt"; same rule as the other message-field keywords.
          RESULT = parser.getSymbolFactory().newSymbol("MessageField", 26, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "xt");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 60:
        {
          Symbol RESULT = null;
          int aleftIdent = ((Symbol) CUP$parser$stack.peek()).left;
          int arightIdent = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A plain name is resolved into a GVariable through G2Java.variable.
          GVariable gv = G2Java.variable(a);
          RESULT = parser.getSymbolFactory().newSymbol("Variable", 2, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), gv);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 61:
        {
          Symbol RESULT = null;
          int a1leftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int a1rightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int b3leftBracks = ((Symbol) CUP$parser$stack.peek()).left;
          int b3rightBracks = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList b3 = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // An indexed name passes its bracket list of index texts to G2Java.indexedVariable.
          GVariable gv = G2Java.indexedVariable(a1, b3);
          RESULT = parser.getSymbolFactory().newSymbol("Variable", 2, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), gv);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 62:
        {
          Symbol RESULT = null;
          int aleftIdent = ((Symbol) CUP$parser$stack.peek()).left;
          int arightIdent = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // OVariable uses the same lookup as Variable, but its rule starts with a symbol that
          // carries no value, so the left position is at top - 1.
          GVariable gv = G2Java.variable(a);
          RESULT = parser.getSymbolFactory().newSymbol("OVariable", 3, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), gv);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 63:
        {
          Symbol RESULT = null;
          int tleftleft = ((Symbol) CUP$parser$stack.peek()).left;
          int trightleft = ((Symbol) CUP$parser$stack.peek()).right;
          String t = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("Type", 52, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), t);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 64:
        {
          Symbol RESULT = null;
          int t1leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int t1rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String t1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int t2leftEmptyBracks = ((Symbol) CUP$parser$stack.peek()).left;
          int t2rightEmptyBracks = ((Symbol) CUP$parser$stack.peek()).right;
          String t2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String t3 = t1 + t2;
          RESULT = parser.getSymbolFactory().newSymbol("Type", 52, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), t3);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 65:
        {
          Symbol RESULT = null;
          int tleftleft = ((Symbol) CUP$parser$stack.peek()).left;
          int trightleft = ((Symbol) CUP$parser$stack.peek()).right;
          String t = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("Type", 52, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), t);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 66:
        {
          Symbol RESULT = null;
          int t1leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int t1rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String t1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int t2leftEmptyBracks = ((Symbol) CUP$parser$stack.peek()).left;
          int t2rightEmptyBracks = ((Symbol) CUP$parser$stack.peek()).right;
          String t2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String t3 = t1 + t2;
          RESULT = parser.getSymbolFactory().newSymbol("Type", 52, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), t3);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 67:
        {
          Symbol RESULT = null;
          // An integration method reduces to the Java text of a constant, written into the output
          // as is. It reaches G2Java.setNodeMethod below, so the text must name a constant that
          // exists in the target code.
          RESULT = parser.getSymbolFactory().newSymbol("IntMethod", 63, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "Renrilio.RK4_ID");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 68:
        {
          Symbol RESULT = null;
          // Same as the entry above: a constant name written out verbatim.
          RESULT = parser.getSymbolFactory().newSymbol("IntMethod", 63, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "Renrilio.RKF_ID");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 69:
        {
          Symbol RESULT = null;
          // Same as the entry above: a constant name written out verbatim.
          RESULT = parser.getSymbolFactory().newSymbol("IntMethod", 63, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "Renrilio.EULER_ID");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 70:
        {
          Symbol RESULT = null;
          int OVleftOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int OVrightOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          Object OV = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int ECTleftECText = ((Symbol) CUP$parser$stack.peek()).left;
          int ECTrightECText = ((Symbol) CUP$parser$stack.peek()).right;
          String ECText = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The OVariable at top - 1 is not used. Only the ECText block goes to G2Java.initCode.
          G2Java.initCode(ECText);
          RESULT = parser.getSymbolFactory().newSymbol("Init", 8, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 71:
        {
          Symbol RESULT = null;
          int bloqueleftECText = ((Symbol) CUP$parser$stack.peek()).left;
          int bloquerightECText = ((Symbol) CUP$parser$stack.peek()).right;
          String bloque = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A block on its own goes to the same G2Java.initCode as the form above.
          G2Java.initCode(bloque);
          RESULT = parser.getSymbolFactory().newSymbol("Init", 8, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 72:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Network", 6, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 73:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Network", 6, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 74:
        {
          Symbol RESULT = null;
          // This runs once per Gnode reduction. It runs only after every symbol of the rule has
          // been reduced, so any G2Java state set by the actions of those symbols is already in
          // place.
          G2Java.writeNodeCode();
          RESULT = parser.getSymbolFactory().newSymbol("Gnode", 22, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 75:
        {
          Symbol RESULT = null;
          // This second Gnode form performs the same write. Both forms must call writeNodeCode, or
          // a node parsed through this rule would produce no code.
          G2Java.writeNodeCode();
          RESULT = parser.getSymbolFactory().newSymbol("Gnode", 22, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 76:
        {
          Symbol RESULT = null;
          int n1leftClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).left;
          int n1rightClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).right;
          String n1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).value;
          int n2leftClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int n2rightClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String n2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int nodeleftNodeType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int noderightNodeType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String node = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The number is taken from the text of the ClassName symbol at top - 4 and must be a
          // decimal int. Any other text makes Integer.parseInt throw NumberFormatException, which
          // leaves do_action and ends the parse.
          G2Java.nodeHead(n1, Integer.parseInt(n2), node);
          RESULT = parser.getSymbolFactory().newSymbol("Gnode_head", 23, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 77:
        {
          Symbol RESULT = null;
          int n1leftClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int n1rightClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String n1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int nodeleftNodeType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int noderightNodeType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String node = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The short head has no number, so 0 is passed instead; parseInt("0") always gives 0.
          G2Java.nodeHead(n1, Integer.parseInt("0"), node);
          RESULT = parser.getSymbolFactory().newSymbol("Gnode_head", 23, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 78:
        {
          Symbol RESULT = null;
          int anleftleft = ((Symbol) CUP$parser$stack.peek()).left;
          int anrightleft = ((Symbol) CUP$parser$stack.peek()).right;
          String an = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The node type text is validated and possibly replaced by G2Java.checkNodeType before
          // it reaches nodeHead.
          String nodeType = G2Java.checkNodeType(an);
          RESULT = parser.getSymbolFactory().newSymbol("NodeType", 27, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), nodeType);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 79:
        {
          Symbol RESULT = null;
          int bleftleft = ((Symbol) CUP$parser$stack.peek()).left;
          int brightleft = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The body text is stored through G2Java.nodeBody; the symbol carries no value.
          G2Java.nodeBody(b);
          RESULT = parser.getSymbolFactory().newSymbol("Gnode_body", 24, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 80:
        {
          Symbol RESULT = null;
          int aleftAssemble = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).left;
          int arightAssemble = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).value;
          int a1leftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int a1rightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String a1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int a2leftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int a2rightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String a2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int bleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The rule has nine symbols. The first two carry no value, so the left position comes
          // from top - 8 while the first value read is at top - 6.
          String assemble = G2Java.assemble(a, a1, a2, b);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 8), (Symbol) CUP$parser$stack.peek(), assemble);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 81:
        {
          Symbol RESULT = null;
          int aleftAssemble = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int arightAssemble = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int b1leftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int b1rightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String b1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int b2leftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int b2rightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // This form has no second index, so "ALL" is passed in that slot.
          String assemble = G2Java.assemble(a, "ALL", b1, b2);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), assemble);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 82:
        {
          Symbol RESULT = null;
          int aleftNodExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int arightNodExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int bleftStrExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightStrExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The node and the string go to G2Java.copymess. The rule starts with a symbol that
          // carries no value, so the left position is at top - 4.
          String code = G2Java.copymess(a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 83:
        {
          Symbol RESULT = null;
          int aleftNodExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int arightNodExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int bleftStrExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightStrExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Same layout as the copy-message form, passed to G2Java.create.
          String code = G2Java.create(a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 84:
        {
          Symbol RESULT = null;
          int nleftIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int nrightIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String n = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int tleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int trightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String t = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The preemption is recorded through G2Java.preemption, and the statement yields an
          // empty string, so the Statement rule adds no code or semicolon for it.
          String code = "";
          G2Java.preemption(n, t);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 85:
        {
          Symbol RESULT = null;
          int aleftIndExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int arightIndExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String disassseamble = G2Java.disassemble(a);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), disassseamble);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 86:
        {
          Symbol RESULT = null;
          int aleft = ((Symbol) CUP$parser$stack.peek()).left;
          int aright = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String code = G2Java.doEvent(a);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 87:
        {
          Symbol RESULT = null;
          int v1leftVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int v1rightVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String v1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int b3leftIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int b3rightIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String b3 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int v2leftIndExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int v2rightIndExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String v2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The variable, the index and the destination go to G2Java.extr. The rule has seven
          // symbols, so the left position is at top - 6.
          String ext = G2Java.extr(v1, b3, v2);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), ext);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 88:
        {
          Symbol RESULT = null;
          int aleftVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int arightVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int bleftIndExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightIndExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The keyword form is passed to G2Java.extr with "FIRST" in the middle slot, where the
          // indexed form passes an index expression.
          String ext = G2Java.extr(a, "FIRST", b);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), ext);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 89:
        {
          Symbol RESULT = null;
          int aleftVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int arightVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int bleftIndExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightIndExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Same as the FIRST form but with "LAST" in the middle slot.
          String ext = G2Java.extr(a, "LAST", b);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), ext);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 90:
        {
          Symbol RESULT = null;
          int aleftIndExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int arightIndExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String ext = G2Java.reception(a);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), ext);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 91:
        {
          Symbol RESULT = null;
          int aleftIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int arightIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int bleftIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int brightIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int cleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int crightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String c = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The three operands go to G2Java.rel in source order.
          String code = G2Java.rel(a, b, c);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 92:
        {
          Symbol RESULT = null;
          int aleftIndExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int arightIndExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String ext = G2Java.release(a);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), ext);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 93:
        {
          Symbol RESULT = null;
          int aleftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int arightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int bleftLogExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightLogExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The integer expression and the condition text go to G2Java.scan.
          String ext = G2Java.scan(a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), ext);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 94:
        {
          Symbol RESULT = null;
          int aleftIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int arightIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int bleftIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int brightIndExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int c1leftLogExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int c1rightLogExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String c2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Two index texts and a condition go to G2Java.synchronize.
          String sync = G2Java.synchronize(a, b, c2);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), sync);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 95:
        {
          Symbol RESULT = null;
          int x1leftIndExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int x1rightIndExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String x1 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String state = G2Java.state(x1);
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), state);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 96:
        {
          Symbol RESULT = null;
          int SleftSimpleStatement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int SrightSimpleStatement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String S = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String codeUniq="";
          // A simple statement becomes Java text only when it produced some. A null or empty value
          // gives an empty Statement, with no stray semicolon. Several statement cases return ""
          // on purpose because their effect is recorded through G2Java, so they leave nothing in
          // the emitted body. For S = "pause()" the result is "pause();".
          if (S !=null && !S.isEmpty()) {
            codeUniq=S+";";
          }
          // Whether or not a semicolon was added, the Statement spans exactly the SimpleStatement
          // and the symbol on top.
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), codeUniq);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 97:
        {
          Symbol RESULT = null;
          int a1leftStructuredStatement = ((Symbol) CUP$parser$stack.peek()).left;
          int a1rightStructuredStatement = ((Symbol) CUP$parser$stack.peek()).right;
          String a1 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Structured statements pass through without a semicolon, because blocks, conditionals
          // and loops are already complete Java forms.
          RESULT = parser.getSymbolFactory().newSymbol("Statement", 33, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), a1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 98:
        {
          Symbol RESULT = null;
          int tlefttype = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int trightype = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String type = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int vleftVarDeclLst = ((Symbol) CUP$parser$stack.peek()).left;
          int vrightVarDeclLst = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList v = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // The type and the list of names are turned into declaration text by G2Java.varDecl.
          String T1 = G2Java.varDecl(type, v);
          RESULT = parser.getSymbolFactory().newSymbol("Declaration_statement", 36, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), T1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 99:
        {
          Symbol RESULT = null;
          int tleftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int trightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String t = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int vleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int vrightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String v = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int ne1leftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int ne1rightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression ne1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A typed declaration with an initial value; the value is kept as a GExpression, so its
          // type reaches G2Java.
          String T2 = G2Java.varDeclInit(t, v, ne1);
          RESULT = parser.getSymbolFactory().newSymbol("Declaration_statement", 36, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), T2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 100:
        {
          Symbol RESULT = null;
          int tleftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int trightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String t = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int aleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int arightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int bleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression b = (GExpression)((Symbol) CUP$parser$stack.peek()).value;
          // Same call as the form above, with the same three operands.
          String T2 = G2Java.varDeclInit(t, a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Declaration_statement", 36, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), T2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 101:
        {
          Symbol RESULT = null;
          int namelefttype = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int namerighttype = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String name = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int aleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftBracks = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int brightBracks = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          ArrayList b = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int cleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int crightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression c = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The array form passes the bracket list as well, between the name and the initial
          // value.
          String T3 = G2Java.varDeclInit(name, a, b, c);
          RESULT = parser.getSymbolFactory().newSymbol("Declaration_statement", 36, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), T3);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 102:
        {
          Symbol RESULT = null;
          int name1leftType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int name1rightType = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String name1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int name2leftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int name2rightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String name2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int cleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int crightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression c = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A constant declaration. The rule starts with a keyword that carries no value, so the
          // left position is at top - 4.
          String T5 = G2Java.constantDeclaration(name1, name2, c);
          RESULT = parser.getSymbolFactory().newSymbol("Declaration_statement", 36, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), T5);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 103:
        {
          Symbol RESULT = null;
          int vleftVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int vrightVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GVariable var = (GVariable) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int eleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int erightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression e = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // Plain variables are assigned through G2Java.assignment.
          String T5 = G2Java.assignment(var, e);
          RESULT = parser.getSymbolFactory().newSymbol("Assignment_statement", 35, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), T5);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 104:
        {
          Symbol RESULT = null;
          int ovleftOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int ovrightOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GVariable ov = (GVariable) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int vleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // OVariable targets are set through G2Java.oVariableSet instead of a plain assignment.
          String T5 = G2Java.oVariableSet(ov, v);
          RESULT = parser.getSymbolFactory().newSymbol("Assignment_statement", 35, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), T5);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 105:
        {
          Symbol RESULT = null;
          int nameleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int namerightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String name = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int tleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int trightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression t = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The equation is handed to G2Java.diffEq and kept there. The statement's own text stays
          // empty, and the Statement rule then emits nothing for it.
          String code = "";
          G2Java.diffEq(name, t);
          RESULT = parser.getSymbolFactory().newSymbol("Assignment_statement", 35, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 106:
        {
          Symbol RESULT = null;
          int name1leftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int name1rightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String name = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int ainleftBracks = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int ainrightBracks = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          ArrayList ain = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int tleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int trightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression t = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // As in the scalar form, the indexed equation is recorded through G2Java with its
          // bracket list, and the statement text stays empty.
          String code = "";
          G2Java.diffEq(name, ain, t);
          RESULT = parser.getSymbolFactory().newSymbol("Assignment_statement", 35, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 107:
        {
          Symbol RESULT = null;
          int vleftVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int vrightVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GVariable v = (GVariable) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int a1leftSLF = ((Symbol) CUP$parser$stack.peek()).left;
          int a1rightSLF = ((Symbol) CUP$parser$stack.peek()).right;
          String a1 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The increment or decrement text is combined with the variable by G2Java.plusPlus.
          String plusplus = G2Java.plusPlus(v, a1);
          RESULT = parser.getSymbolFactory().newSymbol("Assignment_statement", 35, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), plusplus);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 108:
        {
          Symbol RESULT = null;
          int hleftHALT = ((Symbol) CUP$parser$stack.peek()).left;
          int hrightHALT = ((Symbol) CUP$parser$stack.peek()).right;
          String h = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The HALT token's text is used as the statement as it stands.
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), h);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 109:
        {
          Symbol RESULT = null;
          int anleftNotFree = ((Symbol) CUP$parser$stack.peek()).left;
          int anrightNotFree = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression an = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A user procedure call is turned into statement text by G2Java.userProcedure.
          String p = G2Java.userProcedure(an);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), p);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 110:
        {
          Symbol RESULT = null;
          int aleft = ((Symbol) CUP$parser$stack.peek()).left;
          int aright = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), a);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 111:
        {
          Symbol RESULT = null;
          int aleftAct = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightAct = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int brightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression b = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The action name and its argument go to G2Java.act. The rule has six symbols, so the
          // left position is at top - 5.
          String act = G2Java.act(a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), act);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 112:
        {
          Symbol RESULT = null;
          String initscan = G2Java.beginscan();
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), initscan);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 113:
        {
          Symbol RESULT = null;
          int a1leftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int a1rightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String block = G2Java.block(a1);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), block);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 114:
        {
          Symbol RESULT = null;
          // The keyword becomes the literal "break"; the semicolon is added later by the Statement
          // rule.
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "break");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 115:
        {
          Symbol RESULT = null;
          int mleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int mrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression m = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The call goes to the object of whatever symbol G2Java.scope finds under the name
          // currently held in G2Java.nodeName, giving "<object>.cap(<expr>)". The form with an
          // explicit class name is handled by G2Java.cap below.
          String cap = G2Java.scope.searchSymbol(G2Java.nodeName).getObjectName() + ".cap(" + m + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), cap);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 116:
        {
          Symbol RESULT = null;
          int nleftClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int nrightClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String n = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int nodeNameleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int nodeNamerightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression nodeName = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String cap = G2Java.cap(n, nodeName);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), cap);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 117:
        {
          Symbol RESULT = null;
          String clrstat = G2Java.clrstat();
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), clrstat);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 118:
        {
          Symbol RESULT = null;
          int aleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The text "Glider.deact(" + name + ")" is built here without a G2Java helper.
          String deActivate = "Glider.deact(" + a + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), deActivate);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 119:
        {
          Symbol RESULT = null;
          int nleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int nrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String n = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int brightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression b = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // With a second argument, it becomes "Glider.deact(name, expr)".
          String deActivate = "Glider.deact(" + n + ", " + b + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), deActivate);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 120:
        {
          Symbol RESULT = null;
          int a1leftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int a1rightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String deBlock = G2Java.deblock(a1);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), deBlock);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 121:
        {
          Symbol RESULT = null;
          int dleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int drightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression d = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Like the capacity form without a name, this addresses the object found under
          // G2Java.nodeName, producing "<object>.dt(<expr>)".
          String dt = G2Java.scope.searchSymbol(G2Java.nodeName).getObjectName() + ".dt(" + d + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), dt);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 122:
        {
          Symbol RESULT = null;
          int name1leftClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int name1rightClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String name1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int name2leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int name2rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression name2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The arguments come out in the reverse of their order in the source. The expression
          // comes first and the class name second, as in "Glider.dt(<expr>, <name>)". The
          // expression is inserted through its string conversion.
          String dt = "Glider.dt(" + name2 + ", " + name1 + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), dt);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 123:
        {
          Symbol RESULT = null;
          int pleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int prightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression p = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String eabs = G2Java.eabs(p);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), eabs);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 124:
        {
          Symbol RESULT = null;
          int nodeNameleftClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int nodeNamerightClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String nodeName = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int gaugeleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int gaugerightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression gauge = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String eabs = G2Java.eabs(nodeName, gauge);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), eabs);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 125:
        {
          Symbol RESULT = null;
          String endsim = G2Java.endsimul();
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), endsim);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 126:
        {
          Symbol RESULT = null;
          int vleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String v = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int PexprLleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PexprLrightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList PExprL = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The file name and the expression list are turned into statement text by G2Java.file.
          String file = G2Java.file(v, PExprL);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), file);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 127:
        {
          Symbol RESULT = null;
          int pleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int prightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList p = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String p1 = G2Java.graph(p);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), p1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 128:
        {
          Symbol RESULT = null;
          int pleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int prightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList p = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String histogram = G2Java.histogram(p);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), histogram);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 129:
        {
          Symbol RESULT = null;
          int nleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int nrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression n = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // This form writes "act(" + argument text + ")" directly, using the expression's value
          // field.
          String act = "act(" + n.value + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), act);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 130:
        {
          Symbol RESULT = null;
          int aleftIntMethod = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightIntMethod = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int brightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The method constant and the step expression are both passed as text to
          // G2Java.setNodeMethod.
          String setNodeMethod = G2Java.setNodeMethod(a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), setNodeMethod);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 131:
        {
          Symbol RESULT = null;
          int smleftIntMethod = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int smrightIntMethod = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String sm = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The one-argument form passes only the method constant, with no step.
          String setNodeMethod = G2Java.setNodeMethod(sm);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), setNodeMethod);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 132:
        {
          Symbol RESULT = null;
          // A fixed call text; the Statement rule adds the semicolon.
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "notfree()");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 133:
        {
          Symbol RESULT = null;
          int aleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int brightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String order = G2Java.order(a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), order);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 134:
        {
          Symbol RESULT = null;
          int aleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int arightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int bleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int brightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int cleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int crightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String c = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String order = G2Java.order(a, b, c);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), order);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 135:
        {
          Symbol RESULT = null;
          int aleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int arightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int bleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int brightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int cleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int crightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String c = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String order = G2Java.order(a, b, c);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), order);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 136:
        {
          Symbol RESULT = null;
          int vleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String v = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int PexprLleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PexprLrightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList PExprL = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Output data and headers follow the same pattern: an identifier plus an expression
          // list, passed to G2Java.
          String outdata = G2Java.outdata(v, PExprL);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), outdata);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 137:
        {
          Symbol RESULT = null;
          int vleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String v = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int PexprLleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PexprLrightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList PExprL = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String outheader = G2Java.outheader(v, PExprL);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), outheader);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 138:
        {
          Symbol RESULT = null;
          int vleftOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int vrightOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GVariable v = (GVariable) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int bleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int brightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression b = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int cleftStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int crightStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String c = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The parameter definition is stored through G2Java.param. The statement text is the
          // empty string, so nothing appears inline in the emitted body.
          String param = "";
          G2Java.param(v, b, c);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), param);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 139:
        {
          Symbol RESULT = null;
          int vleftOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int vrightOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GVariable v = (GVariable) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int cleftCouple = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int crightCouple = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression c[] = (GExpression[]) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int dleftStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int drightStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String d = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // This form receives the Couple value as an array of GExpression; as with the
          // single-value form, only G2Java's state changes and the inline text stays empty.
          String param = "";
          G2Java.param(v, c, d);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), param);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 140:
        {
          Symbol RESULT = null;
          int vleftOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int vrightOVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GVariable v = (GVariable) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int cleftCouplesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int crightCouplesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          ArrayList c = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int dleftStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int drightStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String d = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // This form receives the list of couples; the inline text again stays empty and the
          // definition lives only in G2Java.
          String param = "";
          G2Java.param(v, c, d);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), param);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 141:
        {
          Symbol RESULT = null;
          int aleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int arightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String path = G2Java.path(a);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), path);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 142:
        {
          Symbol RESULT = null;
          // A fixed call text; the Statement rule adds the semicolon.
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "pause()");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 143:
        {
          Symbol RESULT = null;
          int aleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).left;
          int arightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).value;
          int bleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int brightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int cleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int crightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression c = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int dleftStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int drightStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression d = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Four operands go to G2Java.retard. The rule has ten symbols, so the left position is
          // at top - 9.
          String retard = G2Java.retard(a, b, c, d);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 9), (Symbol) CUP$parser$stack.peek(), retard);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 144:
        {
          Symbol RESULT = null;
          int aleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftLogExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightLogExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // This writes "gRnd.setRn(a, b)" directly from the two expression texts.
          String xabel = "gRnd.setRn(" + a + ", " + b + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), xabel);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 145:
        {
          Symbol RESULT = null;
          int aleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int brightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          String seed = G2Java.seed(a, b);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), seed);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 146:
        {
          Symbol RESULT = null;
          String stopscan = G2Java.stopscan();
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), stopscan);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 147:
        {
          Symbol RESULT = null;
          int sendtoleftSendtoStat = ((Symbol) CUP$parser$stack.peek()).left;
          int sendtorightSendtoStat = ((Symbol) CUP$parser$stack.peek()).right;
          String sendto = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The statement's text has already been taken from SendtoStat. The shared
          // G2Java.sendtoCode is cleared once the statement is reduced, so the next send-to starts
          // from an empty value.
          G2Java.sendtoCode = "";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), sendto);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 148:
        {
          Symbol RESULT = null;
          int aleftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String b = G2Java.solve(a);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), b);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 149:
        {
          Symbol RESULT = null;
          String stat = G2Java.stat();
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), stat);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 150:
        {
          Symbol RESULT = null;
          int PathleftLstParam = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PathrightLstParam = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression Path = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The one-argument form passes only the path; the two-argument form below adds a
          // message.
          String stay = G2Java.stay(Path);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), stay);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 151:
        {
          Symbol RESULT = null;
          int vleftPath = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightPath = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int msgleftStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int msgrightStrExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String msg = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String stay = G2Java.stay(v, msg);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), stay);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 152:
        {
          Symbol RESULT = null;
          int tleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int trightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression t = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // This writes "setTime(<expr>)" from the expression's string conversion.
          String time = "setTime(" + t + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), time);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 153:
        {
          Symbol RESULT = null;
          int tleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int trightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression t = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          String tsim = G2Java.tsim(t);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), tsim);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 154:
        {
          Symbol RESULT = null;
          // The two trace keywords differ only in the flag passed: true here, false in the next
          // case.
          String t = G2Java.trace(true);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), t);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 155:
        {
          Symbol RESULT = null;
          // false turns the trace setting the other way through the same G2Java.trace call.
          String t = G2Java.trace(false);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), t);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 156:
        {
          Symbol RESULT = null;
          int uleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int urightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression u = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // This writes "model.mess.setUse(<expr>)".
          String use = "model.mess.setUse(" + u + ")";
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), use);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 157:
        {
          Symbol RESULT = null;
          int pleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int prightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList p = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          String write = G2Java.write(p);
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), write);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 158:
        {
          Symbol RESULT = null;
          int GFleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int GFrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String GF = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int pleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int prightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String p = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int vleftNumExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int vrightNumExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The field assignment is written as "GF.p = v" with single spaces, for example "g.rate
          // = 2".
          String alterg = GF + "." + p + " = " + v;
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), alterg);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 159:
        {
          Symbol RESULT = null;
          int pleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int prightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression p = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // "return " is put before the expression's string conversion; the semicolon is added by
          // the Statement rule.
          String ret = "return " + p;
          RESULT = parser.getSymbolFactory().newSymbol("Simple_statement", 34, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), ret);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 160:
        {
          Symbol RESULT = null;
          int vleftLstParam = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int vrightLstParam = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          ArrayList v = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int aleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int arightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The parameter list grows in place in source order; every element is a GExpression.
          v.add(a);
          RESULT = parser.getSymbolFactory().newSymbol("LstParam", 42, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), v);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 161:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The first parameter starts the list.
          ArrayList v1 = new ArrayList();
          v1.add(v);
          RESULT = parser.getSymbolFactory().newSymbol("LstParam", 42, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), v1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 162:
        {
          Symbol RESULT = null;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("Structured_statement", 37, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), b);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 163:
        {
          Symbol RESULT = null;
          String c = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("Structured_statement", 37, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), c);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 164:
        {
          Symbol RESULT = null;
          String f = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("Structured_statement", 37, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), f);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 165:
        {
          Symbol RESULT = null;
          int bleftStatement_list = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int brightStatement_list = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The statement list is indented through G2Java.indent and placed between "{\n" and "}",
          // so the closing brace follows directly after the indented text.
          String code = "{\n" + G2Java.indent(b) + "}";
          RESULT = parser.getSymbolFactory().newSymbol("Compound_statement", 39, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 166:
        {
          Symbol RESULT = null;
          // An empty block yields "{}", so an empty body still gives valid Java.
          RESULT = parser.getSymbolFactory().newSymbol("Compound_statement", 39, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), "{}");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 167:
        {
          Symbol RESULT = null;
          int S1leftStatement_list = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int S1rightStatement_list = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String S1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int S2leftStatement = ((Symbol) CUP$parser$stack.peek()).left;
          int S2rightStatement = ((Symbol) CUP$parser$stack.peek()).right;
          String S2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Statements are combined by G2Java.stmtList, left to right, so statement order in the
          // output follows the source.
          String code = G2Java.stmtList(S1, S2);
          RESULT = parser.getSymbolFactory().newSymbol("Statement_list", 71, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 168:
        {
          Symbol RESULT = null;
          int bleftStatement = ((Symbol) CUP$parser$stack.peek()).left;
          int brightStatement = ((Symbol) CUP$parser$stack.peek()).right;
          String b = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("Statement_list", 71, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), b);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 169:
        {
          Symbol RESULT = null;
          int S2leftLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int S2rightLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String S2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int S3leftStatement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int S3rightStatement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String S3 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int S4leftStatement = ((Symbol) CUP$parser$stack.peek()).left;
          int S4rightStatement = ((Symbol) CUP$parser$stack.peek()).right;
          String S4 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The three-argument form carries the else branch; the two-argument form below has none.
          String code = G2Java.ifStmt(S2, S3, S4);
          RESULT = parser.getSymbolFactory().newSymbol("Conditional_statement", 38, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 170:
        {
          Symbol RESULT = null;
          int STA2leftLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int STA2rightLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String STA2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int STA3leftStatement = ((Symbol) CUP$parser$stack.peek()).left;
          int STA3rightStatement = ((Symbol) CUP$parser$stack.peek()).right;
          String STA3 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // This is the if without else; G2Java.ifStmt gets only the condition and the
          // then-statement.
          String code = G2Java.ifStmt(STA2, STA3);
          RESULT = parser.getSymbolFactory().newSymbol("Conditional_statement", 38, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 171:
        {
          Symbol RESULT = null;
          int ExpleftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int ExprightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          GExpression Expr = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int StalleftCasesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int StallrightCasesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList Stal = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The switch text is built by G2Java.switchStmt from the selector and the Case list in
          // source order.
          String code = G2Java.switchStmt(Expr, Stal);
          RESULT = parser.getSymbolFactory().newSymbol("Conditional_statement", 38, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 172:
        {
          Symbol RESULT = null;
          int casesleftCasesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int casesrightCasesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList cases = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int caseleftCase = ((Symbol) CUP$parser$stack.peek()).left;
          int caserightCase = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression casee = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // Each Case value is appended in place, so the switch gets its cases in source order.
          cases.add(casee);
          RESULT = parser.getSymbolFactory().newSymbol("CasesLst", 46, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), cases);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 173:
        {
          Symbol RESULT = null;
          int caseleftCase = ((Symbol) CUP$parser$stack.peek()).left;
          int caserightCase = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression casee = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The first Case starts the list.
          ArrayList cases = new ArrayList();
          cases.add(casee);
          RESULT = parser.getSymbolFactory().newSymbol("CasesLst", 46, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), cases);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 174:
        {
          Symbol RESULT = null;
          int casesleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int casesrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GExpression cases = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int statmeListleftStatement_list = ((Symbol) CUP$parser$stack.peek()).left;
          int statmeListrightStatement_list = ((Symbol) CUP$parser$stack.peek()).right;
          String statmeList = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A case labelled with an expression is turned into a GExpression by G2Java.caseConstant
          // together with its statements.
          GExpression caseConstant =G2Java.caseConstant(cases, statmeList);
          RESULT = parser.getSymbolFactory().newSymbol("Case", 66, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), caseConstant);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 175:
        {
          Symbol RESULT = null;
          int enumConstleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int enumConstrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String enumConst = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int statmeListleftStatement_list = ((Symbol) CUP$parser$stack.peek()).left;
          int statmeListrightStatement_list = ((Symbol) CUP$parser$stack.peek()).right;
          String statmeList = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A case labelled with an identifier goes through caseEnumConstant instead, so the label
          // is treated separately from an expression label.
          GExpression caseEnumConstant = G2Java.caseEnumConstant(enumConst, statmeList);
          RESULT = parser.getSymbolFactory().newSymbol("Case", 66, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), caseEnumConstant);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 176:
        {
          Symbol RESULT = null;
          int statmeListleftStatement_list = ((Symbol) CUP$parser$stack.peek()).left;
          int statmeListrightStatement_list = ((Symbol) CUP$parser$stack.peek()).right;
          String statmeList = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The default branch has no label and only its statements are passed on.
          GExpression caseDefault = G2Java.caseDefault(statmeList);
          RESULT = parser.getSymbolFactory().newSymbol("Case", 66, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), caseDefault);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 177:
        {
          Symbol RESULT = null;
          int PleftPoint = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PrightPoint = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String P = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int PLleftPointsLst = ((Symbol) CUP$parser$stack.peek()).left;
          int PLrightPointsLst = ((Symbol) CUP$parser$stack.peek()).right;
          String PL = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Points are joined with one space, and the rule is right-recursive, so the text reads
          // left to right. For example, "1,2" and "3,4" give "1,2 3,4".
          String PPL = P + " " + PL;
          RESULT = parser.getSymbolFactory().newSymbol("PointsLst", 48, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), PPL);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 178:
        {
          Symbol RESULT = null;
          int P1leftPoint = ((Symbol) CUP$parser$stack.peek()).left;
          int P1rightPoint = ((Symbol) CUP$parser$stack.peek()).right;
          String P1 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("PointsLst", 48, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), P1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 179:
        {
          Symbol RESULT = null;
          int xleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int xrightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression x = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int yleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int yrightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression y = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // A point is written as "x,y" with no space, using the string conversion of each
          // coordinate expression.
          String point = x + "," + y;
          RESULT = parser.getSymbolFactory().newSymbol("Point", 68, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), point);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 180:
        {
          Symbol RESULT = null;
          int clFleftCouplesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int clFrightCouplesLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList clF = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int clSleftCouple = ((Symbol) CUP$parser$stack.peek()).left;
          int clSrightCouple = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList clS = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // Each couple, itself a list built by G2Java.couple, is appended in place, so this is a
          // list of lists in source order.
          clF.add(clS);
          RESULT = parser.getSymbolFactory().newSymbol("CouplesLst", 47, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), clF);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 181:
        {
          Symbol RESULT = null;
          int coupleleftCouple = ((Symbol) CUP$parser$stack.peek()).left;
          int couplerightCouple = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList couple = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // The first couple starts the outer list.
          ArrayList coupleLsts= new ArrayList();
          coupleLsts.add(couple);
          RESULT = parser.getSymbolFactory().newSymbol("CouplesLst", 47, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), coupleLsts);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 182:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int cleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int crightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression c = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // A couple is built by G2Java.couple. Its four overloads accept each mix of expression
          // and text for the two sides.
          ArrayList couple = G2Java.couple(v, c);
          RESULT = parser.getSymbolFactory().newSymbol("Couple", 67, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), couple);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 183:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int stringleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int stringrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String string = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          ArrayList couple2 = G2Java.couple(v, string);
          RESULT = parser.getSymbolFactory().newSymbol("Couple", 67, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), couple2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 184:
        {
          Symbol RESULT = null;
          int stringleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int stringrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String string = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          ArrayList couple = G2Java.couple(string, v);
          RESULT = parser.getSymbolFactory().newSymbol("Couple", 67, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), couple);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 185:
        {
          Symbol RESULT = null;
          int stringleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int stringrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String string = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int string2leftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int string2rightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String string2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          ArrayList couple = G2Java.couple(string, string2);
          RESULT = parser.getSymbolFactory().newSymbol("Couple", 67, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), couple);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 186:
        {
          Symbol RESULT = null;
          // forHeader is called for its effect on G2Java when ForHeader is reduced. In LR order
          // that happens before any symbol after it in the enclosing rule is reduced. It has to
          // stay a separate nonterminal for that timing to hold.
          G2Java.forHeader();
          RESULT = parser.getSymbolFactory().newSymbol("ForHeader", 41, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), null);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 187:
        {
          Symbol RESULT = null;
          int IleftVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).left;
          int IrightVariable = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).right;
          String I = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6)).value;
          int CleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int CrightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String C = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int T2leftLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int T2rightLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String T2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int F2leftStructured_statement = ((Symbol) CUP$parser$stack.peek()).left;
          int F2rightStructured_statement = ((Symbol) CUP$parser$stack.peek()).right;
          String F2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The loop is built from the variable, the start value, the condition text and the body.
          // The rule has nine symbols, so its left position is at top - 8.
          String forStmt = G2Java.forStmt(I, C, T2, F2);
          RESULT = parser.getSymbolFactory().newSymbol("Repetitive_statement", 40, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 8), (Symbol) CUP$parser$stack.peek(), forStmt);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 188:
        {
          Symbol RESULT = null;
          int T2leftLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int T2rightLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String T2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int F2leftStatement = ((Symbol) CUP$parser$stack.peek()).left;
          int F2rightStatement = ((Symbol) CUP$parser$stack.peek()).right;
          String F2 = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The loop text is "while(" + condition + ")", then a newline and four spaces, then the
          // body. For example, condition "x > 0" and body "f();" give "while(x > 0)\n    f();".
          String code = "while(" + T2 + ")\n    " + F2;
          RESULT = parser.getSymbolFactory().newSymbol("Repetitive_statement", 40, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 189:
        {
          Symbol RESULT = null;
          int pleftStatement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int prightStatement = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String p = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;
          int QleftLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int QrightLogExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String Q = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The text is "do", the body on its own line, then "while(" + condition + ");". The
          // final semicolon is written here because a do-while must end with one.
          String code = "do\n    " + p + "\n    while(" + Q + ");";
          RESULT = parser.getSymbolFactory().newSymbol("Repetitive_statement", 40, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 190:
        {
          Symbol RESULT = null;
          int ParguleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int ParguRightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String Pargu = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The plain send-to passes two empty strings, so neither position keyword is in effect.
          String sendto = G2Java.sendto(Pargu, "", "");
          RESULT = parser.getSymbolFactory().newSymbol("SendtoStat", 32, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), sendto);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 191:
        {
          Symbol RESULT = null;
          int ParguleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int ParguRightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String Pargu = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          // "LAST" fills the second argument; the third stays empty in all three send-to forms.
          String sendto = G2Java.sendto(Pargu, "LAST", "");
          RESULT = parser.getSymbolFactory().newSymbol("SendtoStat", 32, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), sendto);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 192:
        {
          Symbol RESULT = null;
          int ParguleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int ParguRightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String Pargu = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          // "FIRST" fills the second argument.
          String sendto = G2Java.sendto(Pargu, "FIRST", "");
          RESULT = parser.getSymbolFactory().newSymbol("SendtoStat", 32, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), sendto);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 193:
        {
          Symbol RESULT = null;
          int pexprLleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int pexprLrightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String pexprL = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int nodeleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int noderightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String node = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Destinations are joined with a comma and no space, so "a" and "b" give "a,b".
          String res = pexprL + "," + node;
          RESULT = parser.getSymbolFactory().newSymbol("DestLst", 44, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), res);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 194:
        {
          Symbol RESULT = null;
          int noExprleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int noExprRightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          String noExpr = (String) ((Symbol) CUP$parser$stack.peek()).value;
          RESULT = parser.getSymbolFactory().newSymbol("DestLst", 44, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), noExpr);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 195:
        {
          Symbol RESULT = null;
          // AssembleType reduces to a fixed keyword string ("ELIM", "FIRST" or "NEW") that is
          // passed as the first argument of G2Java.assemble.
          final String ELIMINATE = "ELIM";
          RESULT = parser.getSymbolFactory().newSymbol("AssembleType", 70, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), ELIMINATE);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 196:
        {
          Symbol RESULT = null;
          // Same role as "ELIM" above: a mode keyword passed on to G2Java.assemble.
          String FIRSTT = "FIRST";
          RESULT = parser.getSymbolFactory().newSymbol("AssembleType", 70, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), FIRSTT);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 197:
        {
          Symbol RESULT = null;
          // Same role: the "NEW" mode keyword for G2Java.assemble.
          String NEWW = "NEW";
          RESULT = parser.getSymbolFactory().newSymbol("AssembleType", 70, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), NEWW);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 198:
        {
          Symbol RESULT = null;
          int elleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int elrightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GExprList el = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int erleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int errightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression er = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The GExprList grows in place, so the expressions stay in source order.
          el.add(er);
          RESULT = parser.getSymbolFactory().newSymbol("ExprLst", 16, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), el);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 199:
        {
          Symbol RESULT = null;
          int peleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int perightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression pe = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The first expression starts a new GExprList.
          GExprList p = new GExprList();
          p.add(pe);
          RESULT = parser.getSymbolFactory().newSymbol("ExprLst", 16, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), p);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 200:
        {
          Symbol RESULT = null;
          int EleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int ErightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression E = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The type check only reports. It writes a message to standard error, and the reduction
          // goes on with the expression's text. While G2Java.scanSymbols is true the check is
          // skipped entirely, so these messages appear only when that flag is false.
          if (!G2Java.scanSymbols) if (!E.isIntExpr()) {//Checa la Expresion
            System.err.println("Error: EN IntExpr... La expresion " + E + " no es entera\n\tES DE TIPO " + E.getType());
          }
          // Only the Java text is passed on, so rules that consume IntExpr get a String and no
          // type.
          String T2 = E.value;
          RESULT = parser.getSymbolFactory().newSymbol("IntExpr", 10, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), T2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 201:
        {
          Symbol RESULT = null;
          int E1leftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int E1rightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression E1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // Same reporting rule as IntExpr: a non-boolean expression prints to standard error but
          // still reduces, and nothing is checked while G2Java.scanSymbols is true.
          if (!G2Java.scanSymbols) if (!E1.isLogExpr()) {
            System.err.println("Error: EN LogExpr... La expresion " + E1 + " no es booleana\n\tES DE TIPO " + E1.getType());
          }
          // LogExpr carries only the text of the condition, which is what if, while, do and for
          // conditions splice into their output.
          String T21 = E1.value;
          RESULT = parser.getSymbolFactory().newSymbol("LogExpr", 11, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), T21);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 202:
        {
          Symbol RESULT = null;
          int E1leftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int E1rightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression E1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // Same reporting rule: a non-numeric expression is reported, not rejected, and the check
          // is off while G2Java.scanSymbols is true.
          if (!G2Java.scanSymbols) if (!E1.isNumExpr()) {
            System.err.println("Error: EN NumExpr... La expresion " + E1 + " no es numerica\n\tES DE TIPO " + E1.getType());
          }
          // Unlike IntExpr, LogExpr and StrExpr, this rule keeps the whole GExpression as its
          // value, so rules that take a NumExpr and cast it to GExpression still have the type
          // available.
          RESULT = parser.getSymbolFactory().newSymbol("NumExpr", 12, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), E1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 203:
        {
          Symbol RESULT = null;
          int E1leftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int E1rightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression E1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // Same reporting rule for string expressions; only the text is passed on below.
          if (!G2Java.scanSymbols) if (!E1.isStrExpr()) {
            System.err.println("Error: EN StrExpr... La expresion " + E1 + " no es cadena\n\tES DE TIPO " + E1.getType());
          }
          String T21 = E1.value;
          RESULT = parser.getSymbolFactory().newSymbol("StrExpr", 13, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), T21);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 204:
        {
          Symbol RESULT = null;
          int NleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int NrightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression N = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The NodExpr check in G2Java.checkNodExpr returns the text that replaces the
          // expression.
          String node = G2Java.checkNodExpr(N);
          RESULT = parser.getSymbolFactory().newSymbol("NodExpr", 14, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), node);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 205:
        {
          Symbol RESULT = null;
          int E1leftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int E1rightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression E1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // IndExpr is validated and turned into text by G2Java.checkIndExpr.
          String ind = G2Java.checkIndExpr(E1);
          RESULT = parser.getSymbolFactory().newSymbol("IndExpr", 15, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), ind);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 206:
        {
          Symbol RESULT = null;
          int PleftTerm = ((Symbol) CUP$parser$stack.peek()).left;
          int PrightTerm = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression P1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A fresh GExpression is built instead of passing P1 on, so Expr and Term hold separate
          // objects with equal text and type.
          GExpression var = new GExpression(P1.value, P1.type);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + var.value + "<-- Term ES UNA Expr");
          RESULT = parser.getSymbolFactory().newSymbol("Expr", 9, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 207:
        {
          Symbol RESULT = null;
          int PleftSimpExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int PrightSimpExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GExpression P1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int P2leftAddingOp = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int P2rightAddingOp = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String P2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int P3leftTerm = ((Symbol) CUP$parser$stack.peek()).left;
          int P3rightTerm = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression P3 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The operands are joined with single spaces through their string conversion.
          // G2Java.checkOp works out the result type from the left type, the operator and the
          // right type. For example, operands a and b with "-" give "a - b".
          GExpression var = new GExpression( P1+" "+P2+" "+P3,G2Java.checkOp(P1.type,P2,P3.type));
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + var.value + "<-- SimpExpr OP Term ES UNA Expr");
          RESULT = parser.getSymbolFactory().newSymbol("Expr", 9, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 208:
        {
          Symbol RESULT = null;
          int e1leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int e1rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GExpression e1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int e2leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int e2rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String e2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int e3leftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int e3rightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression e3 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // This binary form is built the same way as the additive one: the text is "e1 op e2",
          // and the type comes from G2Java.checkOp on both operand types and the operator.
          GExpression var = new GExpression(e1 + " " + e2 + " " + e3, G2Java.checkOp(e1.type,e2,e3.type));
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + var + "<-- ES UNA Expr DE TIPO: boolean");
          RESULT = parser.getSymbolFactory().newSymbol("Expr", 9, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 209:
        {
          Symbol RESULT = null;
          int xleftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int xrightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression x = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The negation is written with no space after "!", and checkOp gets only the operator
          // and the operand's type, because there is no left operand.
          GExpression var = new GExpression("!" + x, G2Java.checkOp("!", x.type));
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + var + "<-- ES UNA Expr DE TIPO: boolean");
          RESULT = parser.getSymbolFactory().newSymbol("Expr", 9, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 210:
        {
          Symbol RESULT = null;
          int E1leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int E1rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GExpression E1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          int PleftRelOp = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PrightRelOp = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String P = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int E2leftExpr = ((Symbol) CUP$parser$stack.peek()).left;
          int E2rightExpr = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression E2 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A relational expression: the text is "E1 op E2", and G2Java.checkOp decides the result
          // type from the two operand types and the operator.
          GExpression var = new GExpression( E1+" "+P+" "+E2,G2Java.checkOp(E1.type,P,E2.type));
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + var + "<-- ES UNA Expr DE TIPO: boolean");
          RESULT = parser.getSymbolFactory().newSymbol("Expr", 9, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 211:
        {
          Symbol RESULT = null;
          int messagLstleftClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int messagLstrightClassName = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String messagLst = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int msgleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int msgrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String msg = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The message list and the identifier are combined by G2Java.messLstFun into a
          // GExpression.
          GExpression E1 = G2Java.messLstFun(messagLst, msg);
          RESULT = parser.getSymbolFactory().newSymbol("Function", 28, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), E1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 212:
        {
          Symbol RESULT = null;
          int messagLstleftMessageLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int messagLstrightMessageLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String messagLst = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int msgleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int msgrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String msg = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The MessageLst form takes the same path as the ClassName form above.
          GExpression E1 = G2Java.messLstFun(messagLst, msg);
          RESULT = parser.getSymbolFactory().newSymbol("Function", 28, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), E1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 213:
        {
          Symbol RESULT = null;
          int PleftMathFn = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int PrightMathFn = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String P = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int E1leftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int E1rightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression E1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The math function name and its argument are turned into a typed call by
          // G2Java.mathFun.
          GExpression fn = G2Java.mathFun(P, E1);
          RESULT = parser.getSymbolFactory().newSymbol("Function", 28, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), fn);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 214:
        {
          Symbol RESULT = null;
          int PleftMathFn = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int PrightMathFn = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String P = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int E1leftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int E1rightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression E1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int E2leftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int E2rightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression E2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The two-argument math function goes through the overload of mathFun that takes two
          // arguments.
          GExpression fn = G2Java.mathFun(P, E1, E2);
          RESULT = parser.getSymbolFactory().newSymbol("Function", 28, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), fn);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 215:
        {
          Symbol RESULT = null;
          int F1leftGliderFun = ((Symbol) CUP$parser$stack.peek()).left;
          int F1rightGliderFun = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression F1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // GliderFun's value is copied; the debug line prints only when scanSymbols is false and
          // debugType is true.
          GExpression var = new GExpression(F1.value, F1.type);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + var.value + "<-- ES UN GliderFun");
          RESULT = parser.getSymbolFactory().newSymbol("Function", 28, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 216:
        {
          Symbol RESULT = null;
          int F2leftGRandomFn = ((Symbol) CUP$parser$stack.peek()).left;
          int F2rightGRandomFn = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression F2 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The random-function cases build calls without a receiver. The "gRnd." prefix is added
          // here, so "expo(m)" becomes "gRnd.expo(m)" with the type unchanged.
          GExpression var = new GExpression("gRnd." + F2.value, F2.type);
          RESULT = parser.getSymbolFactory().newSymbol("Function", 28, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 217:
        {
          Symbol RESULT = null;
          int USeUserFleftUserFunc = ((Symbol) CUP$parser$stack.peek()).left;
          int USeUserFrightUserFunc = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression USeUserF = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The user function's GExpression is copied before it becomes a Function.
          GExpression var = new GExpression(USeUserF.value, USeUserF.type);
          RESULT = parser.getSymbolFactory().newSymbol("Function", 28, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 218:
        {
          Symbol RESULT = null;
          int fieldleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int fieldrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String field = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The field name is quoted into a boolean call, so field x gives
          // model.mess.equfield(_oMess, "x").
          GExpression GF = new GExpression("model.mess.equfield(_oMess, \"" + field + "\")", "boolean");
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), GF);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 219:
        {
          Symbol RESULT = null;
          int fieldleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int fieldrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String field = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // This second keyword form produces the same equfield call as the one above.
          GExpression GF = new GExpression("model.mess.equfield(_oMess, \"" + field + "\")", "boolean");
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), GF);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 220:
        {
          Symbol RESULT = null;
          int capleftCap = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int caprightCap = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String cap = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Capacity, delay, free, usage and blocked queries each go through their own G2Java
          // getter, which returns the typed call.
          GExpression st = G2Java.getCap(cap);
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), st);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 221:
        {
          Symbol RESULT = null;
          int dtleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int dtright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String node = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression DT = G2Java.getDT(node);
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), DT);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 222:
        {
          Symbol RESULT = null;
          int freeleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int freeright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String node = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression FREE = G2Java.getFree(node);
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), FREE);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 223:
        {
          Symbol RESULT = null;
          int usageleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int usageright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String node = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression Usage = G2Java.getUsage(node);
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), Usage);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 224:
        {
          Symbol RESULT = null;
          int E1leftCap = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int E1rightCap = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String E1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression blocked = G2Java.isBlocked(E1);
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), blocked);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 225:
        {
          Symbol RESULT = null;
          int aleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList a = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // "max" and "min" choose the operation inside G2Java.maxMinFun, and both take the whole
          // expression list.
          GExpression max = G2Java.maxMinFun("max", a);
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), max);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 226:
        {
          Symbol RESULT = null;
          int aleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExprList a = (GExprList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Same call as max, with "min" as the selector.
          GExpression min = G2Java.maxMinFun("min", a);
          RESULT = parser.getSymbolFactory().newSymbol("GliderFunc", 29, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), min);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 227:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int yleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int yrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String y = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The random-function calls are built as text with a fixed result type; here "ber(v, y)"
          // is typed boolean. The "gRnd." prefix is added later by the Function rule.
          GExpression doble = new GExpression("ber(" + v + ", " + y + ")", "boolean");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), doble);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 228:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The one-argument Bernoulli form is also boolean.
          GExpression doble = new GExpression("ber(" + v + ")", "boolean");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), doble);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 229:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int aleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int brightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Beta variates are typed double.
          GExpression beta2 = new GExpression("beta(" + v + ", " + a + ", " + b + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), beta2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 230:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int aleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression beta1 = new GExpression("beta(" + v + ", " + a + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), beta1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 231:
        {
          Symbol RESULT = null;
          int nleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int nrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String n = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int pleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int prightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String p = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int xleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int xrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String x = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The binomial text uses commas with no spaces, as in "bin(n,p,x)", and is typed double.
          GExpression binomial3 = new GExpression("bin(" + n + "," + p + "," + x + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), binomial3);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 232:
        {
          Symbol RESULT = null;
          int nleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int nrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String n = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int pleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int prightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String p = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression binomial2 = new GExpression("bin(" + n + "," + p + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), binomial2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 233:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int aleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int brightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression erlang2 = new GExpression("erlg(" + v + ", " + a + ", " + b + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), erlang2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 234:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int yleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int yrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String y = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression erlang1 = new GExpression("erlg(" + v + ", " + y + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), erlang1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 235:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int yleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int yright_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String y = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression exponential = new GExpression("expo(" + v + ", " + y + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), exponential);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 236:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression exponential2 = new GExpression("expo(" + v + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), exponential2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 237:
        {
          Symbol RESULT = null;
          int alphaleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int alpharightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression alpha = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int betaleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int betarightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression beta = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int gleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int grightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String g = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression gamma2 = new GExpression("gamma(" + alpha + "," + beta + "," + g + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), gamma2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 238:
        {
          Symbol RESULT = null;
          int alphaleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int alpharightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression alpha = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int betaleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int betarightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression beta = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression gamma1 = new GExpression("gamma(" + alpha + "," + beta + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), gamma1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 239:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int aleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int arightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int sleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int srightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String s = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression gaus2 = new GExpression("gauss(" + v + ", " + a + ", " + s + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), gaus2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 240:
        {
          Symbol RESULT = null;
          int vleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int vrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression v = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int aleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression gaus1 = new GExpression("gauss(" + v + ", " + a + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), gaus1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 241:
        {
          Symbol RESULT = null;
          int mya1leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int mya1rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression mya1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int mya2leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int mya2rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression mya2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int mya3leftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int mya3rightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String mya3 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression logNorm3 = new GExpression("lognorm(" + mya1 + "," + mya2 + "," + mya3 + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), logNorm3);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 242:
        {
          Symbol RESULT = null;
          int mya1leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int mya1rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression mya1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int mya2leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int mya2rightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression mya2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression logNorm2 = new GExpression("lognorm(" + mya1 + "," + mya2 + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), logNorm2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 243:
        {
          Symbol RESULT = null;
          int sigmaleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int sigmarightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression sigma = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int uleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int urightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression u = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int tleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int trightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String t = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression norm2 = new GExpression("norm(" + sigma + "," + u + "," + t + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), norm2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 244:
        {
          Symbol RESULT = null;
          int sigmaleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int sigmarightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression sigma = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int uleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int urightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression u = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression norm1 = new GExpression("norm(" + sigma + "," + u + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), norm1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 245:
        {
          Symbol RESULT = null;
          int uleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int urightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression u = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int yleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int yright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String y = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Poisson variates are typed int, unlike most other distributions here.
          GExpression poisson = new GExpression("poisson(" + u + "," + y + ")", "int");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), poisson);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 246:
        {
          Symbol RESULT = null;
          int uleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int urightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression u = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The one-argument Poisson form is also typed int.
          GExpression poisson2 = new GExpression("poisson(" + u + ")", "int");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), poisson2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 247:
        {
          Symbol RESULT = null;
          int hleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int hright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String h = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int mleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int mrightNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression m = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression rand2 = new GExpression("rand(" + h + "," + m + ")", "NO SE QUE DEVUELVE");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), rand2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 248:
        {
          Symbol RESULT = null;
          int nleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int nright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String n = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression rand1 = new GExpression("rand(" + n + ")", "NO SE QUE DEVUELVE");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), rand1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 249:
        {
          Symbol RESULT = null;
          int nleftNumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int nright_NumExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression n = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // This writes "rnd(<expr>)" typed double.
          GExpression func5 = new GExpression("rnd(" + n + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), func5);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 250:
        {
          Symbol RESULT = null;
          int l1leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).left;
          int l1right_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).right;
          GExpression l1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7)).value;
          int l2leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int l2right_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression l2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int l3leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int l3right_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression l3 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int l4leftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int l4rightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String l4 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The four-argument triangular form joins with commas and no spaces, while the
          // three-argument form below uses ", ".
          GExpression triang4 = new GExpression("tria(" + l1 + "," + l2 + "," + l3 + "," + l4 + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 9), (Symbol) CUP$parser$stack.peek(), triang4);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 251:
        {
          Symbol RESULT = null;
          int l1leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int l1right_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression l1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int l2leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int l2right_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression l2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int l3leftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int l3right_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression l3 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression triang3 = new GExpression("tria(" + l1 + ", " + l2 + ", " + l3 + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), triang3);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 252:
        {
          Symbol RESULT = null;
          int aleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int aright_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int bleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int bright_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression b = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int yleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int yrightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String y = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The uniform form with Expr bounds is typed double.
          GExpression uniform2 = new GExpression("unif(" + a + ", " + b + ", " + y + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), uniform2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 253:
        {
          Symbol RESULT = null;
          int aleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int aright_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int bright_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression b = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression uniform1 = new GExpression("unif(" + a + ", " + b + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), uniform1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 254:
        {
          Symbol RESULT = null;
          int aleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int aright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int bleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int bright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int yleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int yright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String y = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The uniform form whose operands are all ECText is typed int. The same "unif(...)" text
          // therefore carries a different type depending on how the bounds were written.
          GExpression uniformInt2 = new GExpression("unif(" + a + ", " + b + ", " + y + ")", "int");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), uniformInt2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 255:
        {
          Symbol RESULT = null;
          int aleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int aright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int bleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int bright_ECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String b = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The two-argument ECText uniform form is also typed int.
          GExpression uniformInt1 = new GExpression("unif(" + a + ", " + b + ")", "int");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), uniformInt1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 256:
        {
          Symbol RESULT = null;
          int mya1leftR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int mya1rightR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression mya1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int mya2leftR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int mya2rightR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression mya2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int mya3leftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int mya3rightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String mya3 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression weibull1 = new GExpression("weibull(" + mya1 + "," + mya2 + "," + mya3 + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 7), (Symbol) CUP$parser$stack.peek(), weibull1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 257:
        {
          Symbol RESULT = null;
          int mya1leftR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int mya1rightR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression mya1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int mya2leftR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int mya2rightR_Expr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression mya2 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression weibull2 = new GExpression("weibull(" + mya1 + "," + mya2 + ")", "double");
          RESULT = parser.getSymbolFactory().newSymbol("GRndFunc", 30, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5), (Symbol) CUP$parser$stack.peek(), weibull2);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 258:
        {
          Symbol RESULT = null;
          int PleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int PrightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String P = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;

          int QleftLstParam = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int QrightLstParam = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList Q = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;

          // A call with arguments goes through userFunc with the parameter list; a call without
          // arguments uses the one-argument overload below.
          GExpression pUser = G2Java.userFunc(P, Q);
          RESULT = parser.getSymbolFactory().newSymbol("UserFunc", 31, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), pUser);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 259:
        {
          Symbol RESULT = null;
          int aleftIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int arightIdent = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;
          // A call with no arguments passes only the name.
          GExpression aUser = G2Java.userFunc(a);
          RESULT = parser.getSymbolFactory().newSymbol("UserFunc", 31, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), aUser);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 260:
        {
          Symbol RESULT = null;
          int fieldleftMessageField = ((Symbol) CUP$parser$stack.peek()).left;
          int fieldrightMessageField = ((Symbol) CUP$parser$stack.peek()).right;
          String field = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The first field starts the message list through G2Java.messageList.
          String msg = G2Java.messageList(field);
          RESULT = parser.getSymbolFactory().newSymbol("MessageLst", 25, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), msg);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 261:
        {
          Symbol RESULT = null;
          int messleftMessageLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int messrightMessageLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String mess = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;

          int fleftMessageField = ((Symbol) CUP$parser$stack.peek()).left;
          int frightMessageField = ((Symbol) CUP$parser$stack.peek()).right;
          String f = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Further fields are folded into the list text through the two-argument messageList.
          String msgl = G2Java.messageList(mess, f);
          RESULT = parser.getSymbolFactory().newSymbol("MessageLst", 25, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), msgl);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 262:
        {
          Symbol RESULT = null;
          int PleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int PrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          String P = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int QleftNodExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int QrightNodExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression Q = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          System.out.println(">>>EN MessageLst con NodExpr:" + P + " (Expr:" + Q + ")");
          System.out.println(P + "[" + Q + "]");
          // The result text is the object name of the symbol found under P, followed by
          // ".getEL().ll()".
          String m = G2Java.scope.searchSymbol(P).getObjectName() + ".getEL().ll()";
          RESULT = parser.getSymbolFactory().newSymbol("MessageLst", 25, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), m);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 263:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("AddingOp", 17, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "+");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 264:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("AddingOp", 17, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "-");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 265:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Sign", 18, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "+");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 266:
        {
          Symbol RESULT = null;
          RESULT = parser.getSymbolFactory().newSymbol("Sign", 18, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), "-");
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 267:
        {
          Symbol RESULT = null;
          int M1leftFactor = ((Symbol) CUP$parser$stack.peek()).left;
          int M1rightFactor = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression M1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // This makes a fresh copy in the same way as the Expr rule.
          GExpression var = new GExpression(M1.value, M1.type);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + var.value + "<-- ES UN Term DE TIPO: " + M1.type);
          RESULT = parser.getSymbolFactory().newSymbol("Term", 20, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 268:
        {
          Symbol RESULT = null;
          int T1leftTerm = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int T1rightTerm = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          GExpression T1 = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;

          int MultOpleftMultOp = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int MultOprightMultOp = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String MultOpValue = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;

          int M2leftFactor = ((Symbol) CUP$parser$stack.peek()).left;
          int M2rightFactor = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression M2 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A multiplicative term: the text is "T1 op M2" with single spaces, and the type comes
          // from G2Java.checkOp, exactly as for the additive and relational forms.
          GExpression var = new GExpression(T1+" "+MultOpValue+" "+M2, G2Java.checkOp(T1.type,MultOpValue,M2.type));
          RESULT = parser.getSymbolFactory().newSymbol("Term", 20, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), var);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 269:
        {
          Symbol RESULT = null;
          int PleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression P = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          GExpression e;
          // Wrapping the inner expression in parentheses keeps its type, so "a + b" of type int
          // becomes "(a + b)" of type int. This keeps the source grouping in the emitted Java.
          e = new GExpression("("+P+")", P.type);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 270:
        {
          Symbol RESULT = null;
          int aleftOVariableGet = ((Symbol) CUP$parser$stack.peek()).left;
          int arightOVariableGet = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // OVariableGet is copied into a new GExpression with the same text and type.
          GExpression e = new GExpression(a.value, a.type);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 271:
        {
          Symbol RESULT = null;
          // A fixed boolean factor.
          GExpression e = new GExpression("Glider.getExtRel()", "boolean");
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 272:
        {
          Symbol RESULT = null;
          GExpression e = G2Java.iCopy();
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 273:
        {
          Symbol RESULT = null;
          // A fixed int factor read from the running model.
          GExpression e = new GExpression("getIno()", "int");
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 274:
        {
          Symbol RESULT = null;
          int fieldleftMessageField = ((Symbol) CUP$parser$stack.peek()).left;
          int fieldrightMessageField = ((Symbol) CUP$parser$stack.peek()).right;
          String field = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A message field used as a factor is turned into a typed GExpression by
          // G2Java.messageField.
          GExpression e = G2Java.messageField(field);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 275:
        {
          Symbol RESULT = null;
          int aleftIdent = ((Symbol) CUP$parser$stack.peek()).left;
          int arightIdent = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // The rule starts with a symbol that carries no value, so the value is at peek() and the
          // left position at top - 1.
          GExpression e = G2Java.oMessFieldGet(a);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 276:
        {
          Symbol RESULT = null;
          int aleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // The ECText argument is put inside "gRnd.getRn(...)" unchanged, and the factor is typed
          // int.
          GExpression e = new GExpression("gRnd.getRn(" + a + ")", "int");
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 277:
        {
          Symbol RESULT = null;
          int aleftECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightECText = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Same pattern, typed int.
          GExpression e = new GExpression("gRnd.getSeed(" + a + ")", "int");
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 278:
        {
          Symbol RESULT = null;
          // A fixed double factor.
          GExpression e = new GExpression("getTime()", "double");
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 279:
        {
          Symbol RESULT = null;
          // A fixed double factor.
          GExpression e = new GExpression("getTsim()", "double");
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor DE TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 280:
        {
          Symbol RESULT = null;
          int a1leftSign = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int a1rightSign = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;

          int a2leftFactor = ((Symbol) CUP$parser$stack.peek()).left;
          int a2rightFactor = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression a2 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The sign is put directly against the factor with no space, and the factor's type is
          // kept, so "-" and "x" become "-x".
          GExpression e = new GExpression(a1 + "" + a2, a2.type);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + e.value + "<-- ES UN Factor de TIPO: " + e.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 281:
        {
          Symbol RESULT = null;
          int aleftFunction = ((Symbol) CUP$parser$stack.peek()).left;
          int arightFunction = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // Function calls pass through G2Java.func before becoming a Factor.
          GExpression code = G2Java.func(a);
          if (!G2Java.scanSymbols && G2Java.debugType) System.out.println("-->" + code.value + "<-- ES UN Factor DE TIPO: " + code.type);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), code);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 282:
        {
          Symbol RESULT = null;
          int xleftCONST_STR = ((Symbol) CUP$parser$stack.peek()).left;
          int xrightCONST_STR = ((Symbol) CUP$parser$stack.peek()).right;
          String x = (String) ((Symbol) CUP$parser$stack.peek()).value;
          GExpression e = new GExpression(x);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 283:
        {
          Symbol RESULT = null;
          int userprocleftIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int userprocrightIDENT = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String userproc = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;

          int exprLstleftLstParam = ((Symbol) CUP$parser$stack.peek()).left;
          int exprLstrightLstParam = ((Symbol) CUP$parser$stack.peek()).right;
          ArrayList exprLst = (ArrayList) ((Symbol) CUP$parser$stack.peek()).value;
          // The procedure name and its argument list go directly to the GExpression constructor
          // that takes a name and a list.
          GExpression e = new GExpression(userproc, exprLst);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 284:
        {
          Symbol RESULT = null;
          int avleftVariable = ((Symbol) CUP$parser$stack.peek()).left;
          int avrightVariable = ((Symbol) CUP$parser$stack.peek()).right;
          String av = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // A variable factor becomes a GExpression through G2Java.oVariableGet.
          GExpression e = G2Java.oVariableGet(av);
          RESULT = parser.getSymbolFactory().newSymbol("Factor", 19, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 285:
        {
          Symbol RESULT = null;
          int aleftNumCnst = ((Symbol) CUP$parser$stack.peek()).left;
          int arightNumCnst = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression a = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // A numeric constant passes through unchanged, so the same GExpression object moves up.
          RESULT = parser.getSymbolFactory().newSymbol("Cnst", 0, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), a);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 286:
        {
          Symbol RESULT = null;
          int aleftBOOLCONST = ((Symbol) CUP$parser$stack.peek()).left;
          int arightBOOLCONST = ((Symbol) CUP$parser$stack.peek()).right;
          String a = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Boolean literals keep their text and are typed boolean.
          GExpression e = new GExpression(a, "boolean");
          RESULT = parser.getSymbolFactory().newSymbol("Cnst", 0, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 287:
        {
          Symbol RESULT = null;
          int defleftCHARCONST = ((Symbol) CUP$parser$stack.peek()).left;
          int defrightCHARCONST = ((Symbol) CUP$parser$stack.peek()).right;
          String def = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Character literals keep their text and are typed char.
          GExpression e = new GExpression(def, "char");
          RESULT = parser.getSymbolFactory().newSymbol("Cnst", 0, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 288:
        {
          Symbol RESULT = null;
          int ghijleftECText = ((Symbol) CUP$parser$stack.peek()).left;
          int ghijrightECText = ((Symbol) CUP$parser$stack.peek()).right;
          String ghij = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // ECText used as a constant is typed String.
          GExpression e = new GExpression(ghij, "String");
          RESULT = parser.getSymbolFactory().newSymbol("Cnst", 0, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 289:
        {
          Symbol RESULT = null;
          int wleftCOLOR = ((Symbol) CUP$parser$stack.peek()).left;
          int wrightCOLOR = ((Symbol) CUP$parser$stack.peek()).right;
          String w = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Colour names are qualified as "Renrilio." + name and typed Color, so RED gives
          // "Renrilio.RED".
          GExpression e = new GExpression("Renrilio." + w, "Color");
          RESULT = parser.getSymbolFactory().newSymbol("Cnst", 0, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 290:
        {
          Symbol RESULT = null;
          int nleftICONST = ((Symbol) CUP$parser$stack.peek()).left;
          int nrightICONST = ((Symbol) CUP$parser$stack.peek()).right;
          String n = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Integer literals keep their source text and are typed int.
          GExpression e = new GExpression(n, "int");
          RESULT = parser.getSymbolFactory().newSymbol("NumCnst", 1, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 291:
        {
          Symbol RESULT = null;
          int nleftDCONST = ((Symbol) CUP$parser$stack.peek()).left;
          int nrightDCONST = ((Symbol) CUP$parser$stack.peek()).right;
          String n = (String) ((Symbol) CUP$parser$stack.peek()).value;
          // Decimal literals keep their source text and are typed double.
          GExpression e = new GExpression(n, "double");
          RESULT = parser.getSymbolFactory().newSymbol("NumCnst", 1, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 292:
        {
          Symbol RESULT = null;
          int aleftMINUS = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int arightMINUS = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          String a = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          int n1leftNumCnst = ((Symbol) CUP$parser$stack.peek()).left;
          int n1rightNumCnst = ((Symbol) CUP$parser$stack.peek()).right;
          GExpression n1 = (GExpression) ((Symbol) CUP$parser$stack.peek()).value;
          // The NumCnst's GExpression is changed in place rather than copied, and that same object
          // is returned as the new NumCnst. For example, value "5" becomes "-5" and the type is
          // unchanged. Anything else still holding a reference to that object sees the change as
          // well.
          n1.value = "-" + n1.value;
          RESULT = parser.getSymbolFactory().newSymbol("NumCnst", 1, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1), (Symbol) CUP$parser$stack.peek(), n1);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 293:
        {
          Symbol RESULT = null;
          // The text refers to the Java constant, so no literal is written out.
          GExpression e = new GExpression("Double.MAX_VALUE", "double");
          RESULT = parser.getSymbolFactory().newSymbol("NumCnst", 1, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 294:
        {
          Symbol RESULT = null;
          // Same approach as MAX: the Java constant name, typed double.
          GExpression e = new GExpression("Math.PI", "double");
          RESULT = parser.getSymbolFactory().newSymbol("NumCnst", 1, (Symbol) CUP$parser$stack.peek(), (Symbol) CUP$parser$stack.peek(), e);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 295:
        {
          Symbol RESULT = null;
          int iniLleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int iniLrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression iniL = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;

          int iniRleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int iniRrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression iniR = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;

          int nleftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int nrightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression n = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;

          // The set is built by G2Java.setOfValues in mode "INS" from the two bounds and the
          // count.
          GExpression[] iot = G2Java.setOfValues("INS", iniL, iniR, n);
          RESULT = parser.getSymbolFactory().newSymbol("Set", 21, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), iot);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 296:
        {
          Symbol RESULT = null;
          int iniLleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int iniLrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression iniL = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;

          int d1leftTerm = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).left;
          int d1rightTerm = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).right;
          String d1 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 4)).value;

          int iniRleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int iniRrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression iniR = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;

          int d2leftTerm = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
          int d2rightTerm = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
          String d2 = (String) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).value;

          int nleftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int nrightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression n = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;

          // Mode "INF" goes to the same builder with the same three operands. Only iniL, iniR and
          // n are passed; the two Term symbols between them are read but not forwarded.
          GExpression iot[] = G2Java.setOfValues("INF", iniL, iniR, n);
          System.out.println("FALTA VERIFICAR QUE d1 Y d2 SEAN BARRAS DE DIVISI\u00d3N");
          RESULT = parser.getSymbolFactory().newSymbol("Set", 21, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), iot);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 297:
        {
          Symbol RESULT = null;
          int iniLleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).left;
          int iniLrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).right;
          GExpression iniL = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 5)).value;
          int iniRleftExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
          int iniRrightExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
          GExpression iniR = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).value;
          int nleftIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int nrightIntExpr = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          GExpression n = (GExpression) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Mode "ISF" uses the same three-operand layout as the two forms above.
          GExpression[] iot = G2Java.setOfValues("ISF", iniL, iniR, n);
          RESULT = parser.getSymbolFactory().newSymbol("Set", 21, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 6), (Symbol) CUP$parser$stack.peek(), iot);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        case 298:
        {
          Symbol RESULT = null;
          int PleftExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
          int PrightExprLst = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
          ArrayList P = (ArrayList) ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).value;
          // Mode "SET" takes an explicit list of values instead of bounds and a count.
          GExpression[] iot = G2Java.setOfValues("SET", P);
          RESULT = parser.getSymbolFactory().newSymbol("Set", 21, (Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2), (Symbol) CUP$parser$stack.peek(), iot);
          CUP$parser$result = RESULT;
        }
        return CUP$parser$result;

        default:
          // This is reached only if the parse tables ask for an action number with no case here,
          // which happens when the tables and the switch fall out of step after a grammar change.
          throw new Exception(
                  "Invalid action number " + CUP$parser$act_num + "found in internal parse table");

      }
    }

    /**
     * Method splitting the generated action code into several parts.
     *
     * @param CUP$parser$act_num the internal index of the production for which
     * the action is being executed.
     * @param CUP$parser$parser the parser object on which actions are being
     * executed.
     * @param CUP$parser$stack the parse stack of that object.
     * @param CUP$parser$top the current top of the stack (next item to get is
     * [CUP$parser$top-1])
     */
    public final Symbol CUP$parser$do_action(
            int CUP$parser$act_num,
            lr_parser CUP$parser$parser,
            Stack CUP$parser$stack,
            int CUP$parser$top)
            throws java.lang.Exception {
      /* select the action based on the action number */
      return CUP$parser$do_action_part00000000(
              CUP$parser$act_num,
              CUP$parser$parser,
              CUP$parser$stack,
              CUP$parser$top);
    }
  }

}
