/*
 * Turns the whole model text, read into one string up front, into java_cup Symbols on demand.
 * next_token skips blanks, comments and the TITLE section, then dispatches on the first character
 * to words, numbers, strings, characters or operators. A keyword table built once maps an
 * upper-cased word to a symbol id and the text the token carries. Position moves only through
 * advance, so line and column stay exact. Counters for PARAM parentheses and value-set brackets
 * decide how "/" is tokenized, and braces push and pop scopes in G2Java.
 */
package renrilio.gcompiler;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.HashMap;
import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;

/**
 * Scanner of the model language for the parser (the terminals are those of renrilio.cup). Every
 * Symbol carries its 0-based line as left, its 0-based column as right and its text as value.
 * Keywords are recognized in any case; identifiers keep theirs.
 *
 * The scanner also keeps the translator's state that follows the text: it skips the TITLE
 * section (G2Java.processTitleSection reads it), sets the section flags of G2Java, opens a scope
 * at each "{" and at each FOR (made in the first pass, found again by line and column in the
 * second) and leaves it at the matching "}", and raises the flags of the statements that work on
 * another message (EXTR, SCAN, REL, DISASSEMBLE), of REL, of COPYMESS and of the differential
 * equations. It runs one token ahead of the parser, which has already reduced everything before
 * a token when it asks for the next one.
 */
public class Lexer implements Scanner {

    /**
     * Maps an upper-case word to {symbol id, token value}. word upper-cases before looking up,
     * which is how keywords match in any case.
     */
    private static final HashMap<String, Object[]> KEYWORDS = new HashMap<>();

    /**
     * With a null value the token carries the word in upper case. Putting the same word again
     * replaces the earlier entry.
     */
    private static void key(int sym, String value, String... words) {
        for (String w : words) {
            KEYWORDS.put(w.toUpperCase(), new Object[]{sym, value == null ? w.toUpperCase() : value});
        }
    }

    /**
     * lower picks the case of the token value. For example, keys(sym.MATHFN, true, "abs") makes
     * "ABS" in the text a MATHFN whose value is "abs".
     */
    private static void keys(int sym, boolean lower, String... words) {
        for (String w : words) {
            key(sym, lower ? w.toLowerCase() : w.toUpperCase(), w);
        }
    }

    static {
        // syms and words are parallel: syms[i] belongs to words[i]. The loop runs over
        // syms.length, so both arrays must change together.
        int[] syms = {sym.NETWORK, sym.INIT, sym.DECL, sym.ACT, sym.ALLNODES, sym.ASSEMBLE,
            sym.BEGINSCAN, sym.BLOCK, sym.BLOCKED, sym.BREAK, sym.CAP, sym.CASE, sym.CLRSTAT,
            sym.CONST, sym.COPYMESS, sym.CREATE, sym.DEACT, sym.DEBLOCK, sym.DEFAULT,
            sym.DISASSEMBLE, sym.DISC, sym.DO, sym.DOEVENT, sym.DT, sym.EABS, sym.ELIM, sym.ELSE,
            sym.ENDSIMUL, sym.EQUFIELD, sym.EQFIELD, sym.EXTR, sym.EXTREL, sym.FILE, sym.FIRST,
            sym.FOR, sym.FREE, sym.FREQ, sym.GRAPH, sym.HISTOGRAM, sym.ICOPY, sym.IF, sym.INO,
            sym.LAST, sym.MAX, sym.MESSAGES, sym.METHOD, sym.MIN, sym.NEW, sym.NOTFREE,
            sym.NOTRACE, sym.ORDER, sym.OUTDATA, sym.OUTHEADER, sym.PARAM, sym.PATH, sym.PAUSE,
            sym.PREEMPTION, sym.PUBLIC, sym.PRIVATE, sym.RECEIVE, sym.REL, sym.RELEASE,
            sym.RETARD, sym.RETURN, sym.RN, sym.SCAN, sym.SEED, sym.SENDTO, sym.SOLVE, sym.STAT,
            sym.STATE, sym.STATISTICS, sym.STAY, sym.STOPSCAN, sym.SWITCH, sym.SYNCHRONIZE,
            sym.TIME, sym.TRACE, sym.TSIM, sym.TYPE, sym.USAGE, sym.USE, sym.WHILE, sym.WRITE,
            sym.GT, sym.NAME, sym.NUMBER, sym.ET, sym.XT, sym.RK4, sym.RKF, sym.EULER,
            sym.ASCEND, sym.DESCEN, sym.BER, sym.BETA, sym.BIN, sym.ERLG, sym.EXPO, sym.GAMMA,
            sym.GAUSS, sym.LOGNORM, sym.NORM, sym.POISSON, sym.RAND, sym.RND, sym.TRIA, sym.UNIF,
            sym.IUNIF, sym.WEIBULL, sym.MAXREAL, sym.PI};
        String[] words = {"NETWORK", "INIT", "DECL", "ACT", "ALLNODES", "ASSEMBLE",
            "BEGINSCAN", "BLOCK", "BLOCKED", "BREAK", "CAP", "CASE", "CLRSTAT",
            "CONST", "COPYMESS", "CREATE", "DEACT", "DEBLOCK", "DEFAULT",
            "DISASSEMBLE", "DISC", "DO", "DOEVENT", "DT", "EABS", "ELIM", "ELSE",
            "ENDSIMUL", "EQUFIELD", "EQFIELD", "EXTR", "EXTREL", "FILE", "FIRST",
            "FOR", "FREE", "FREQ", "GRAPH", "HISTOGRAM", "ICOPY", "IF", "INO",
            "LAST", "MAX", "MESSAGES", "METHOD", "MIN", "NEW", "NOTFREE",
            "NOTRACE", "ORDER", "OUTDATA", "OUTHEADER", "PARAM", "PATH", "PAUSE",
            "PREEMPTION", "PUBLIC", "PRIVATE", "RECEIVE", "REL", "RELEASE",
            "RETARD", "RETURN", "RN", "SCAN", "SEED", "SENDTO", "SOLVE", "STAT",
            "STATE", "STATISTICS", "STAY", "STOPSCAN", "SWITCH", "SYNCHRONIZE",
            "TIME", "TRACE", "TSIM", "TYPE", "USAGE", "USE", "WHILE", "WRITE",
            "GT", "NAME", "NUMBER", "ET", "XT", "RK4", "RKF", "EULER",
            "ASCEND", "DESCEN", "BER", "BETA", "BIN", "ERLG", "EXPO", "GAMMA",
            "GAUSS", "LOGNORM", "NORM", "POISSON", "RAND", "RND", "TRIA", "UNIF",
            "IUNIF", "WEIBULL", "MAXREAL", "PI"};
        for (int i = 0; i < syms.length; i++) {
            key(syms[i], null, words[i]);
        }
        // Type names keep their Java spelling as the value, so "STRING" in the text still yields
        // "String".
        key(sym.TYPENAME, "int", "int");
        key(sym.TYPENAME, "long", "long");
        key(sym.TYPENAME, "double", "double");
        key(sym.TYPENAME, "boolean", "boolean");
        key(sym.TYPENAME, "String", "String");
        key(sym.TYPENAME, "char", "char");
        keys(sym.LSTFN, true, "ll", "maxl", "minl", "entr", "medl", "dmedl", "mstl", "dmstl", "tfree");
        keys(sym.MATHFN, true, "abs", "acos", "asin", "atan", "cos", "sin", "tan", "cosh", "sinh",
                "tanh", "sqrt", "exp", "log", "log10", "round", "ceil", "floor");
        keys(sym.MATHFN2, true, "pow");
        keys(sym.GFKIND, true, "polyg", "spline", "stair");
        keys(sym.LISTTYPE, false, "EL", "IL");
        keys(sym.ORDERCODE, false, "FIFO", "LIFO");
        keys(sym.COLOR, false, "BLACK", "WHITE", "RED", "BLUE", "GREEN");
        keys(sym.BCONST, true, "true", "false");
    }

    /**
     * pos indexes this text; line and col are 0-based and always describe pos.
     */
    private final String text;
    private int pos = 0;
    private int line = 0;
    private int col = 0;

    private final ArrayDeque<Scope> openScopes = new ArrayDeque<>();
    private Scope closedScope = null;   // se sale de él al pedir el siguiente token
    private int paramParens = -1;       // paréntesis abiertos dentro de un PARAM, -1 fuera
    private boolean paramValues = false; // ya se pasó la variable del PARAM
    private int setBrackets = 0;        // corchetes abiertos en el conjunto de valores del PARAM

    public Lexer(Reader in) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        // Reads until read returns -1 at the end of the stream. The reader is closed here, so the
        // caller must not reuse it.
        while ((n = in.read(buf)) > 0) {
            sb.append(buf, 0, n);
        }
        in.close();
        text = sb.toString();
    }

    /**
     * Returns 0 past the end, so look-ahead never throws, and 0 fails every digit, letter and
     * quote test.
     */
    private char peek(int k) {
        return pos + k < text.length() ? text.charAt(pos + k) : 0;
    }

    private void advance() {
        // Every move of pos goes through here; a newline moves to column 0 of the next line.
        if (text.charAt(pos) == '\n') {
            line++;
            col = 0;
        } else {
            col++;
        }
        pos++;
    }

    /**
     * Text from pos up to the next newline, not including it, or up to the end of the text.
     */
    private String restOfLine() {
        int end = text.indexOf('\n', pos);
        return text.substring(pos, end < 0 ? text.length() : end);
    }

    /**
     * Also consumes the newline, so col is 0 afterwards unless the text ended.
     */
    private void skipLine() {
        while (pos < text.length() && text.charAt(pos) != '\n') {
            advance();
        }
        if (pos < text.length()) {
            advance();
        }
    }

    /**
     * Skips blanks, comments and the TITLE section. Returns false on an unclosed comment.
     */
    private boolean skipBlanks() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // TITLE is recognised only at column 0 and in any case. Its section runs until a line
            // that starts with INIT, NETWORK, DECL or END.; that line is left unread so it is
            // scanned as tokens.
            if (col == 0 && restOfLine().toUpperCase().startsWith("TITLE")) {
                skipLine();
                while (pos < text.length()) {
                    String l = restOfLine().toUpperCase();
                    if (l.startsWith("INIT") || l.startsWith("NETWORK") || l.startsWith("DECL")
                            || l.startsWith("END.")) {
                        break;
                    }
                    skipLine();
                }
            } else if (Character.isWhitespace(c)) {
                advance();
            } else if (c == '/' && peek(1) == '/') {
                skipLine();
            } else if (c == '/' && peek(1) == '*') {
                int end = text.indexOf("*/", pos + 2);
                if (end < 0) {
                    return false;
                }
                // Steps character by character instead of setting pos, so newlines inside the
                // comment still count lines.
                while (pos < end + 2) {
                    advance();
                }
            } else {
                return true;
            }
        }
        return true;
    }

    public Symbol next_token() throws IOException {
        // The scope closed by the previous "}" is left only now, when the token after it is asked
        // for, so G2Java.scope still names the block until then.
        if (closedScope != null) {
            G2Java.scope = closedScope.getParent();
            closedScope = null;
        }
        if (!skipBlanks()) {
            return token(sym.error, line, col, "/*");
        }
        // The start is taken after the blanks, so each token's line and column point at its first
        // character.
        int l = line;
        int c = col;
        if (pos >= text.length()) {
            return token(sym.EOF, l, c, "");
        }
        char ch = text.charAt(pos);
        if (Character.isLetter(ch) || ch == '_') {
            return word(l, c);
        }
        // ".5" starts a number; a "." not followed by a digit becomes DOT.
        if (Character.isDigit(ch) || (ch == '.' && Character.isDigit(peek(1)))) {
            return number(l, c);
        }
        if (ch == '"') {
            int start = pos;
            advance();
            // A string stops at a newline, and an unterminated one becomes an error token holding
            // what was read. A backslash skips the next character, so \" does not end the string.
            // The token value keeps its quotes.
            while (pos < text.length() && text.charAt(pos) != '"' && text.charAt(pos) != '\n') {
                if (text.charAt(pos) == '\\' && pos + 1 < text.length()) {
                    advance();
                }
                advance();
            }
            if (pos >= text.length() || text.charAt(pos) != '"') {
                return token(sym.error, l, c, text.substring(start, pos));
            }
            advance();
            return token(sym.SCONST, l, c, text.substring(start, pos));
        }
        if (ch == '\'') {
            // A character literal is 'x' (3 characters) or '\x' (4); '' and a quote before a
            // newline are excluded. Any other quote is QUOTE and raises diffFlag. In "x' = v", for
            // example, the character two places on is "=", not a quote, so QUOTE results.
            int len = (peek(1) == '\\') ? 4 : 3;
            if (peek(len - 1) == '\'' && peek(1) != '\'' && peek(1) != '\n') {
                return take(sym.CCONST, len, l, c);
            }
            G2Java.diffFlag = true;
            return take(sym.QUOTE, 1, l, c);
        }
        // Two-character operators are tried first, so "<=" is not split into "<" and "=". At the
        // last character, two is empty and falls through to the single-character switch.
        String two = pos + 1 < text.length() ? text.substring(pos, pos + 2) : "";
        switch (two) {
            case "==":
            case "!=":
            case "<=":
            case ">=":
                return take(sym.RELOP, 2, l, c);
            case "&&":
            case "||":
                return take(sym.LOGOP, 2, l, c);
            case "++":
            case "--":
                return take(sym.INCDEC, 2, l, c);
            default:
        }
        switch (ch) {
            case '<':
            case '>':
                return take(sym.RELOP, 1, l, c);
            case '!':
                return take(sym.NOT, 1, l, c);
            case '+':
                return take(sym.PLUS, 1, l, c);
            case '-':
                return take(sym.MINUS, 1, l, c);
            case '*':
            case '%':
                return take(sym.MULOP, 1, l, c);
            case '/':
                // Inside a PARAM value set, "/" is SLASH; everywhere else it is the MULOP for
                // division.
                return take(setBrackets > 0 ? sym.SLASH : sym.MULOP, 1, l, c);
            case '=':
                return take(sym.ASSIGN, 1, l, c);
            case '(':
                // paramParens is -1 outside PARAM. The PARAM keyword sets it to 0, and each "("
                // raises it. The ")" that brings it back to 0 resets it to -1 and clears
                // paramValues.
                if (paramParens >= 0) {
                    paramParens++;
                }
                return take(sym.LPAREN, 1, l, c);
            case ')':
                if (paramParens > 0 && --paramParens == 0) {
                    paramParens = -1;
                    paramValues = false;
                }
                return take(sym.RPAREN, 1, l, c);
            case '[':
                // A "[" opens the value set only at parenthesis depth 1 after the first comma, and
                // nested "[" are counted. In PARAM(x, [1/2]), the "/" is SLASH; in PARAM(v[i/2],
                // ...), no comma came first, so it stays MULOP.
                if (setBrackets > 0 || (paramParens == 1 && paramValues)) {
                    setBrackets++;
                }
                return take(sym.LBRACK, 1, l, c);
            case ']':
                if (setBrackets > 0) {
                    setBrackets--;
                }
                return take(sym.RBRACK, 1, l, c);
            case '{':
                openScope(l, c);
                return take(sym.LBRACE, 1, l, c);
            case '}':
                // poll gives null when no scope is open, so an extra "}" leaves closedScope null
                // and the scope unchanged.
                closedScope = openScopes.poll();
                return take(sym.RBRACE, 1, l, c);
            case ',':
                // Only a comma at depth 1 counts; the first one marks that the PARAM's variable is
                // done.
                paramValues |= paramParens == 1;
                return take(sym.COMMA, 1, l, c);
            case ';':
                return take(sym.SEMI, 1, l, c);
            case ':':
                return take(sym.COLON, 1, l, c);
            case '.':
                return take(sym.DOT, 1, l, c);
            default:
                return take(sym.error, 1, l, c);
        }
    }

    private Symbol token(int id, int l, int c, String value) {
        return new Symbol(id, l, c, value);
    }

    private Symbol take(int id, int len, int l, int c) {
        // Both the value and the advances are clipped to the text, so a length running past the
        // end cannot throw.
        String value = text.substring(pos, Math.min(pos + len, text.length()));
        for (int i = 0; i < len && pos < text.length(); i++) {
            advance();
        }
        return token(id, l, c, value);
    }

    private Symbol number(int l, int c) {
        int start = pos;
        boolean real = false;
        while (Character.isDigit(peek(0))) {
            advance();
        }
        // A dot followed by a letter is left for DOT, so "1.x" gives ICONST 1, DOT and IDENT,
        // while "1." and "1.5" are DCONST.
        if (peek(0) == '.' && !Character.isLetter(peek(1))) {
            real = true;
            advance();
            while (Character.isDigit(peek(0))) {
                advance();
            }
        }
        // An exponent is taken only with a digit after e or after its sign. "2e5" and "2E-3" are
        // DCONST, while "2e" stops at 2 and leaves e for a word. The two advances pass the e and
        // then the sign or first digit.
        if ((peek(0) == 'e' || peek(0) == 'E') && (Character.isDigit(peek(1))
                || ((peek(1) == '+' || peek(1) == '-') && Character.isDigit(peek(2))))) {
            real = true;
            advance();
            advance();
            while (Character.isDigit(peek(0))) {
                advance();
            }
        }
        return token(real ? sym.DCONST : sym.ICONST, l, c, text.substring(start, pos));
    }

    private Symbol word(int l, int c) {
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
            advance();
        }
        String w = text.substring(start, pos);
        String up = w.toUpperCase();
        // "O." antes de un campo: el otro mensaje (_oMess)
        if (up.equals("O") && peek(0) == '.' && (Character.isLetter(peek(1)) || peek(1) == '_')) {
            // Only the dot is consumed here; the field name after it is scanned as the next token.
            advance();
            return token(sym.OPREFIX, l, c, "O.");
        }
        // END clears all three section flags and swallows a trailing dot; the value is "END."
        // either way.
        if (up.equals("END")) {
            if (peek(0) == '.') {
                advance();
            }
            G2Java.inNetworkSection = false;
            G2Java.inInitSection = false;
            G2Java.inDeclSection = false;
            return token(sym.END, l, c, "END.");
        }
        // Words that are not keywords become IDENT in their original case.
        Object[] k = KEYWORDS.get(up);
        if (k == null) {
            return token(sym.IDENT, l, c, w);
        }
        int id = (Integer) k[0];
        // Entering a section sets exactly one of the three flags and clears the other two.
        if (id == sym.NETWORK || id == sym.INIT || id == sym.DECL) {
            G2Java.inNetworkSection = id == sym.NETWORK;
            G2Java.inInitSection = id == sym.INIT;
            G2Java.inDeclSection = id == sym.DECL;
        } else if (id == sym.FOR) {
            // In the first pass (scanSymbols), a FOR creates a Scope at its position. In the
            // second pass the scope is looked up by that line and column, so both passes must scan
            // the same text.
            G2Java.forScope = G2Java.scanSymbols ? new Scope("for", l, c)
                    : G2Java.scopesList.searchScope(l, c);
        } else if (id == sym.EXTR || id == sym.SCAN || id == sym.DISASSEMBLE) {
            G2Java.sendtoOMess(true);
        } else if (id == sym.REL) {
            G2Java.sendtoOMess(true);
            G2Java.setInRelCode(true);
        } else if (id == sym.COPYMESS) {
            G2Java.setInCopyMess(true);
        } else if (id == sym.RETARD) {
            G2Java.diffFlag = true;
        } else if (id == sym.PARAM) {
            // Starts counting parentheses for this PARAM's argument list.
            paramParens = 0;
        }
        return token(id, l, c, (String) k[1]);
    }

    /**
     * A "{" gets a new block scope under the current one in the first pass, or the scope recorded
     * at this position in the second. Either way it becomes current and is stacked until its "}".
     */
    private void openScope(int l, int c) {
        Scope s;
        if (G2Java.scanSymbols) {
            s = G2Java.scopesList.addScope(new Scope(G2Java.scope, "block", l, c));
        } else {
            s = G2Java.scopesList.searchScope(l, c);
        }
        G2Java.scope = s;
        openScopes.push(s);
    }
}
