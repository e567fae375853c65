package renrilio.gcompiler;

import renrilio.glider.Renrilio;
import renrilio.io.FreqTable;
import renrilio.io.GGraph;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates a model file into Java sources. All state is static, and the parser calls these
 * methods twice over the same file. The first time scanSymbols is true and only the symbol table
 * is filled. The second time it is false and code is generated. That is why most methods return ""
 * or do nothing in the first pass. One model per process, since nothing here is reset between
 * runs.
 */
public class G2Java {

    public static final String mname = Renrilio.mname;
    public static final String miname = mname.toLowerCase();
    public static String packageName = "";
    public static String pathBase = "";
    public static String path = "";
    public static String mainCode = "";

    public static String nodeCode = "";
    public static String nodeDecl = ""; // El nodeDecl es todo junto lo demás que sea declaraciones en el nodo
    public static String methodName = "";
    public static boolean javaIO = false;
    public static String nodeDeclCode = "";
    public static String factCode = "";
    public static String fReciveCode = "";
    public static String fscanCode = "";
    public static String frelCode = "";
    public static String preemptionCode = "";
    public static String cnstrCode = "";
    public static int sendtoCntr = 1;
    public static String sendtoCode = "";

    public static String nodeName = "";
    public static char nodeType = 0;
    public static boolean factActive;
    public static boolean fReciveActive;

    public static Symb symbol;

    public static ScopesList scopesList = new ScopesList();
    public static Scope scope;
    public static Scope forScope;
    public static Scope rootScope;
    public static ArrayList<Method> methodLst = new ArrayList<>();

    public static boolean inNetworkSection = false;
    public static boolean inDeclSection = false;
    public static boolean inInitSection = false;
    static Method method = null;
    static boolean inUserFuncBody = false;

    public static boolean inExpression = false;
    public static boolean titleSet = false;
    public static boolean printFile = false;
    public static boolean mathFlag = false;
    public static int fileCounter = 0;
    public static int graphCounter = 0;
    public static int errorCntr = 0;

    public static ArrayList<GGraph> graphList = new ArrayList<>();
    public static boolean graph = false;
    public static String title = "";
    public static String description = "";
    public static String initialActions = "";
    public static String experCode = "";
    public static String setParametersCode = "";
    public static String statisticCode = "";
    public static boolean enumMap = false;
    public static boolean hashMapFlag = false;

    public static boolean gode = false;
    public static boolean contSymb = false;
    public static String fileName = "";

    public static final String SEP = System.getProperty("file.separator");

    public static int numEq = 0;
    public static String odeCode = "";
    public static boolean scanSymbols = true;
    public static boolean diffFlag = false;
    public static boolean traceFlag = false;

    private static boolean inOMess = false;
    static int sendtoOMessFlag = 0;
    private static boolean inRelCode = false; // indica que el sendto es parte del codigo de rel
    private static boolean inCopyMess = false;
    static String initTsimCode = "";
    static String initParamCode = "";
    private static String relNodeName = "";
    public static String exprType = "";

    public static boolean debugType = false;
    static parser parserRef; // mantiene a mano una referencia del parser para poder reportar errores

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // The directory part is split off using the platform separator. With "models/Bank.g" and
        // "/", pathBase is "models/" and modelFile is "Bank.g". With no separator, output goes
        // relative to the working directory.
        int lastIndSep = args[0].lastIndexOf(SEP);
        String modelFile = args[0];
        if (lastIndSep != -1) {
            pathBase = modelFile.substring(0, lastIndSep + 1);
            modelFile = modelFile.substring(lastIndSep + 1, modelFile.length());
        }
        // The package name is the file name up to its first dot, in lowercase. "Bank.g" gives
        // "bank" and "my.model.g" gives "my". A name with no dot makes substring throw.
        packageName = modelFile.substring(0, modelFile.indexOf('.')).toLowerCase();
        try {
            File packageDir = new File(pathBase + packageName);
            if (!packageDir.exists()) {
                // mkdir creates only the last level, so pathBase must already exist.
                packageDir.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Agrego el alcance global (modelo)
        scope = scopesList.addScope(new Scope("model", 0, 0));
        rootScope = scope;
        // se agregan los simbolos basicos TIME y TSIM
        scope.addSymb(new Symb("TIME", "double", "", -1, -1, true, false));
        scope.addSymb(new Symb("TSIM", "double", "", -1, -1, true, false));

        // Imports are appended after both parses, because gode, enumMap and hashMapFlag are only
        // known once the code pass is done.
        mainCode = "package " + packageName + ";\n\n";
        try {
            processTitleSection(args[0]);
            Object result;
            // The first parse only fills the symbol table, so its result is not used.
            parserRef = new parser(new Lexer(new FileReader(args[0])));
            result = parserRef.parse().value; // Esta primera lectura
            // es para llenar la tabla de símbolos
            scanSymbols = false;
            scope = rootScope;
            // A new parser and reader are needed because the first reader has already been read to
            // the end.
            parserRef = new parser(new Lexer(new FileReader(args[0])));
            result = parserRef.parse().value; // Esta segunda lectura
            // genera el código
            if (errorCntr > 0) {
                System.out.println("BUILD FAILED: " + errorCntr + " errors found.");
                System.exit(1);
            }

            mainCode += "import renrilio.glider.*;\n";
            // The colour constants are java.awt.Color, unless the model has a type or node Color.
            if (rootScope.searchSymbol("Color") == null) {
                mainCode += "import java.awt.Color;\n";
            }
            if (gode) {
                mainCode += "import renrilio.gode.*;\n";
                mainCode += "import java.util.*;\n";
            }
            if (enumMap) {
                mainCode += "import java.util.EnumMap;\n";
            }
            if (hashMapFlag) {
                mainCode += "import java.util.HashMap;\n";
            }

            // Comentario de la clase con el título y la descripción del modelo
            mainCode += "/**\n"
                + " * " + title + "\n"
                + " * " + description.replaceAll("\n", "\n * ") + "\n"
                + " */\n";
            mainCode += "public class " + mname + " extends Glider {\n";
            mainCode += indent(rootScope.buildDeclarations());
            // The METHODS header is written once, and only when there are methods.
            for (int i = 0; i < methodLst.size(); i++) {
                if (i == 0) {
                    mainCode += indent(1, "// METHODS\n");
                }
                mainCode += indent(methodLst.get(i).buildCode());
            }

            // Constructor de la clase
            mainCode += indent("/**\n");
            mainCode += indent(" * Model constructor.\n");
            mainCode += indent(" * @param _r Replica index.\n");
            mainCode += indent(" * @param _s Random series seeds.\n");
            mainCode += indent(" * @param _p Parameters list.\n");
            mainCode += indent(" */\n");
            mainCode += indent("public " + mname + "(int _r, Integer[] _s, "
                    + "ParamsLst _p){");
            mainCode += indent(2, "super(_r, _s, _p);");
            // Nodes are instantiated before setParameters runs, because the generated parameter
            // code calls setCap and setState on node objects.
            mainCode += indent(2, rootScope.nodesInstantiate());
            mainCode += indent(2, "setParameters();");
            if (traceFlag) {
                // The trace file is named after the model and opened only if TRACE appeared
                // anywhere.
                mainCode += indent(2, "trace(\"" + mname + ".trc\");\n");
            }
            // The statistics output file is opened only when a %STATISTICS section produced code.
            if (statisticCode.length() > 0) {
                mainCode += indent(2, "statOutputFile(\"" + mname
                        + ".sta\");");
            }
            mainCode += indent("}");

            // Método main
            mainCode += indent("// Metodo main");
            mainCode += indent("public static void main(String[] args) {");
            if (title.length() > 0) {
                mainCode += indent(2, "title = \"" + title + "\";\n");
            }
            if (description.length() > 0) {
                mainCode += indent(2, "setDescription(\"Readme.txt\");\n");
            }

            // initParamCode holds the addParam calls gathered by param and tsim.
            mainCode += indent(2, initParamCode);
            mainCode += indent(2, "Glider.checkArgs(args, " + mname
                    + ".class);");
            mainCode += indent(2, "Renrilio g = new Renrilio();");
            mainCode += indent(2, "Glider.setRenrilio(g);");
            mainCode += indent(2, "g.simulate(" + mname + ".class);");
            mainCode += indent("}");

            // Método setParameters
            mainCode += indent("// Metodo setParameters");
            mainCode += indent("@Override");
            mainCode += indent("public final void setParameters() {");
            if (setParametersCode.length() > 0) {
                mainCode += indent(2, setParametersCode);
            }
            mainCode += indent("}");

            // Método init
            mainCode += indent("/**");
            mainCode += indent(" * Initial actions.");
            mainCode += indent(" */");
            mainCode += indent("@Override");
            mainCode += indent("public final void init() {");
            // Enum maps are initialized before the user's initial actions, which may use them.
            mainCode += indent(2, rootScope.enumMapsInit());
            // The closing brace of init is indented together with the actions, so both land one
            // level in.
            if (initialActions.length() > 0) {
                mainCode += indent(indent(initialActions) + "}");
            } else {
                mainCode += indent(
                        "// ERROR: NO HAY NINGUNA ACCION INICIAL!!!\n}");
            }

            if (!statisticCode.isEmpty()) {
                mainCode += indent(statisticCode);
            }

            mainCode += "}\n\n";

            // The output file is pathBase/packageName/mname.java.
            File java = new File(pathBase + packageName + SEP + mname + ".java");
            FileWriter codeFile = new FileWriter(java);
            codeFile.write(mainCode);
            codeFile.close();

            if (title.length() > 0 || description.length() > 0) {
                File readme = new File(pathBase + packageName + SEP
                        + "Readme.txt");
                codeFile = new FileWriter(readme);
                if (title.length() > 0) {
                    codeFile.write(title + "\n\n");
                }
                if (description.length() > 0) {
                    codeFile.write(description);
                }
                codeFile.close();
            }

            System.out.println("BUILD SUCCESSFUL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Agrega 4 espacios al comienzo de <b>code</b> y a cada salto de línea.
     *
     * @param code Los instrucciones a indentar.
     * @return <b>code</b> indentado
     */
    public static String indent(String code) {
        // Empty input gives "" rather than a line of spaces, so optional sections add nothing.
        if (code.isEmpty()) {
            return "";
        }
        // split drops trailing empty strings, so the result always ends with exactly one "\n".
        // "a\nb\n" becomes "    a\n    b\n".
        String[] strArray = code.split("\n");
        String str = "";
        for (int i = 0; i < strArray.length; i++) {
            strArray[i] = "    " + strArray[i];
            str += strArray[i] + "\n";
        }
        return str;
    }

    /**
     * Indenta el código <b>code</b> <b>cnt</b> veces con la función
     * <b>indent(String code)</b>
     *
     * @param cnt cantidad de ident's
     * @param code código a indentar
     * @return código <b>code</b> con <b>cnt</b> indentaciones
     */
    public static String indent(int cnt, String code) {
        if (code.isEmpty()) {
            return "";
        }
        // Each level adds four spaces, so cnt 2 indents by eight. cnt 0 returns code unchanged.
        for (int i = 0; i < cnt; i++) {
            code = indent(code);
        }
        return code;
    }

    /**
     *
     * @param var la variable
     * @param expr expresión a asignar
     *
     * @return true si como máximo hay una diferencia de una variante del tipo
     * NumExpr' y 'NumVar' (double, cont, rnode) y el otro tipo (int, long,
     * double) <br>
     * true si la variable es de tipo 'RNode' y la expresión es tipo 'NumExpr' <br>
     * true si son de tipo long y long || int
     */
    private static boolean checkAssignment(GVariable var, GExpression expr) {
        if (var.getType().equals(expr.type)) {
            return true;
        }
        if (var.getType().equals("double") && expr.isNumExpr()) {
            return true;
        }
        if(var.isRNode() && expr.isNumExpr() ){
            return true;
        }
        if(var.symbol.isCont() && expr.isNumExpr()){
            return true;
        }
        System.out.println("\tPASE 1er return");

        String id = var.getValue();

        System.out.println("REVISAR En checkAssignment cambie id de String a varID GExpression");
        System.out.println("\tVariable : " + id + "\tTipo: " + var.getType());
        System.out.println("\tExpresion: " + expr.value + "\tTipo: " + expr.type);

        Symb varSymb = scope.searchSymbol(id);

        String type = varSymb.type;
        // An indexed use strips the array part of the declared type. "a[i]" declared as "double[]"
        // is checked against "double".
        if (id.contains("[") && type.contains("[")) {
            type = type.substring(0, type.indexOf("["));
        }
        if ((varSymb.isCont() || varSymb.isRNode() || type.equals("double"))
                && expr.isNumExpr()
                || type.equals("long") && expr.isLongExpr()
                || type.equals("long") && expr.isIntExpr()
                || type.equals(expr.type) || expr.type.endsWith("." + type)) {
            // si es una enumeración, se acepta que en el último después del . se encuentre el tipo
            return true;
        }
        // An incompatible assignment is counted and reported with the position of the parser, and
        // the translation goes on, so that main ends it with BUILD FAILED.
        errorCntr++;
        System.out.println("ASIGNACION: " + id + " = " + expr.value + "\n");
        System.out.println(id + " isCont():" + varSymb.isCont() + "\n");
        System.out.println("TIPOS: " + type + " <=> " + expr.type);
        System.out.println("\tID: " + id + "\tSYMB: " + varSymb);
        System.err.println("Error " + errorCntr
                + ": Asignacion de tipo de dato incompatible\n"
                + "\tEl tipo de dato de la expresion " + expr.value
                + " es "
                + expr.type + " y debe ser compatible con " + type);
        parserRef.report_error("Asignacion de tipo de dato incompatible", null);

        return false;
    }

    /**
     *
     * @param indExpr
     * @return Si es un valor enum, se devuelve <b>valor.ordinal()</b>
     */
    static String checkIndExpr(GExpression indExpr) {
        if (!scanSymbols) {
            if (!indExpr.isIntExpr() && !indExpr.isEnum() && !indExpr.isEnumItem()) {
                System.err.println("ERROR: EN IndExpr... La expresion "
                        + indExpr + " debe ser int, enum o un valor de enum");
                System.err.println("\tES DE TIPO " + indExpr.getType());
                errorCntr++;
            } else {
                // Enum items used as indices become ordinals, so "RED" turns into "RED.ordinal()"
                // of type int and can index a Java array.
                if (!indExpr.isIntExpr() && indExpr.isEnumItem()) {
                    indExpr.value = indExpr.value + ".ordinal()";
                    indExpr.type = "int";
                }
            }
        }
        return indExpr.value;
    }

    static String checkNodExpr(GExpression nodeExpr) {
        if (!scanSymbols) {
            if (!nodeExpr.isNodExpr()) {
                System.err.println("Error: EN NodExpr... La expresion "
                        + nodeExpr + " no es nodo"
                        + "\n\tES DE TIPO " + nodeExpr.getType());
            }

            // Inside REL, the first node expression seen becomes the REL node. sendto then
            // prefixes its calls with that node.
            if (inRelCode && getRelNodeName().isEmpty()) {
                setRelNodeName(nodeExpr);
            }
        }
        return nodeExpr.value;
    }

    /**
     *
     * @param varID nombre de la variable
     * @param dims array con las dimensiones
     *
     * @return el nombre de la variable con los corchetes de las respectivas
     * dimensiones
     */
    public static String checkVarDecl(String varID, ArrayList<String> dims) {
        // Dimensions are appended in order, so "a" with [3, 4] gives "a[3][4]". Empty dims leave
        // the name unchanged.
        for (String dim : dims) {
            varID += "[" + dim + "]";
        }
        return varID;
    }

    /**
     * Verifica que instrucción se puede usar en cada tipo de nodo.
     *
     * @param statement
     * @return siempre true
     */
    public static boolean checkStatamentConditions(String statement) {
        if (statement.equals("SENDTO")) {
            if (nodeType == 'E' || nodeType == 'C') {
                System.out.println("Sendto en nodo no permitido: " + nodeName + " " + nodeType);
            }
        }
        // !!!!!!!!!!!!!!! AUN FALTA TERMINAR ESTA CONDICIÓN !!!!!!!!!!!!!!!

        return true;
    }

    /**
     *
     * @param id nombre de la variable
     * @param idxs lista de indices
     *
     * @return la variable con los índices agregados
     */
    static GVariable indexedVariable(String id, ArrayList<String> idxs) {
        GVariable gVar = variable(id);
        if (!scanSymbols) {
            // The symbol's dimension is set to the number of indices used here.
            gVar.symbol.setDimension(idxs.size());
            String ids = "";

            for (String var : idxs) {
                ids += "[" + var + "]";
                // por cada índice se quita una dimensión del tipo
                gVar.setType(gVar.getType().substring(0, gVar.getType().lastIndexOf('[')));
            }
            gVar.setValue(gVar.getValue() + ids);
        }
        return gVar;
    }

    static String oVariableSet(GVariable id, GExpression expr) {
        if (scanSymbols) {
            return "";
        } else {
            setInOMess(true);
            String set = "";
            if (!scanSymbols) {
                if (!id.symbol.isAMessageField()) {
                    System.err.println("Error: el identificador " + id.getValue()
                            + " debe ser un campo de mensaje");
                    errorCntr++;
                }
                if (checkAssignment(id, expr)) {
                    set = "_oMess.setField(\"" + id.symbol.getName() + "\", " + expr + ")";
                }
            }
            setInOMess(false);
            return set;
        }
    }

    static GExpression oMessFieldGet(String id) {
        GExpression expr = messageField(id);
        setInOMess(true);
        // se reemplaza el mensaje actual por _oMess
        expr.value = expr.value.replaceAll("model.mess", "_oMess");
        setInOMess(false);
        return expr;
    }

    static GExpression oVariableGet(String id) {
        GExpression expr;
        if (scanSymbols) {
            expr = new GExpression(id, "");
        } else {
            setInOMess(true);
            Symb symb = scope.searchSymbol(id);
            if (!symb.isAMessageField()) {
                System.err.println("Error: el identificador " + id
                        + " debe ser un campo de mensaje");
            }
            expr = new GExpression(symb.buildValue(nodeName, id), symb.getType());
            setInOMess(false);
        }
        return expr;
    }

    /**
     *
     * @param id identificador/nombre de la variable
     *
     * @return la variable, o null si no está declarada
     */
    static GVariable variable(String id) {
        // Returns null for an undeclared id while scanning symbols; in the code pass an undeclared
        // id is reported at the parser's token and ends the build.
        GVariable ret = null;
        Symb symb = scope.searchSymbol(id);
        if (symb != null) {
            ret = new GVariable(id, symb);
        } else if (!scanSymbols) {
            parserRef.report_fatal_error("No hay un símbolo para la variable " + id, null);
        }

        if (!scanSymbols && debugType) {
            System.out.println("ID: " + id + "\tSymb: " + ret.symbol);
            System.out.println("-->" + ret.getValue() + "<-- ES UN Factor DE TIPO: " + ret.getType());
        }
        return ret;
    }

    /**
     * Devuelve la referencia al mensaje que se esté leyendo en cada momento,
     * puede ser el que se está analizando en la sección network o el que se
     * está tratando dentro de las instrucciones de fun y rel.
     *
     * @return
     */
    public static String getMessage() {
        // There are three forms. _oMess is used while operating on another message. "mess" is used
        // at model level. miname + ".mess" is used inside node classes, which reach the model
        // through that field.
        if (inOMess) {
            return "_oMess";
        } else {
            if (nodeName.isEmpty()) {
                return "mess";
            } else {
                return miname + ".mess";
            }
        }
    }

    private static Method getMethod(String name) {
        Method ret;
        // A linear search by name. The first match wins and null means no method by that name.
        for (int i = 0; i < methodLst.size(); i++) {
            ret = methodLst.get(i);
            if (ret.s.getName().equals(name)) {
                return ret;
            }
        }
        return null;
    }

    public static void setInOMess(boolean in) {
        inOMess = in;
    }

    /**
     * This is a counter rather than a flag so nested constructs can each raise it and lower it.
     */
    public static void sendtoOMess(boolean in) {
        if (in) {
            sendtoOMessFlag++;
        } else {
            sendtoOMessFlag--;
        }
    }

    public static void setInCopyMess(boolean in) {
        inCopyMess = in;
    }

    public static boolean getInRelCode() {
        return inRelCode;
    }

    public static void setInRelCode(boolean rel) {
        inRelCode = rel;
        // Entering or leaving REL also clears the stored node, so each REL picks its own node.
        relNodeName = "";
    }

    public static String getRelNodeName() {
        return relNodeName;
    }

    public static void setRelNodeName(GExpression nodeExpr) {
        // A non-R node only prints a warning. Its name is still stored.
        if (!nodeExpr.type.equals("R")) {
            System.err.println("EN REL EL NODO " + nodeExpr.value
                    + " NO ES TIPO R");
        }
        relNodeName = nodeExpr.value;
    }

    public static String setNodeMethod(String method) {
        Symb symb = scope.searchSymbol(nodeName);
        if (symb == null || !symb.isCNode()) {
            System.out.println("Error: METHOD solamente se puede usar en nodos tipo C\n"
                    + "\t" + nodeName + " es de tipo " + symb.type);
        }
        return "method(" + method + ")";
    }

    public static String setNodeMethod(String nodeName, String method) {
        System.out.println("METHOD: " + nodeName + " " + method);
        return nodeName + ".method(" + method + ")";
    }

    /**
     * Es el código del <b>set</b> inicial de valores o <b>varibale_enum
     * {var1, var2}</b>.
     *
     * @param exprLst
     * @return concatena los valores con la siguiente notación {val1, val2...}
     */
    public static GExpression arrayInit(ArrayList<GExpression> exprLst) {
        String value = "";
        String type = "";

        // The first element fixes the type. int widens to double if any double follows, and the
        // reverse keeps double. {1, 2.5} gives "{1, 2.5}" of type "double[]".
        for (GExpression localExpr : exprLst) {
            value += ", " + localExpr.value;
            if (type.isEmpty()) {
                type = localExpr.type;
            } else {
                if (!type.equals(localExpr.type)) {
                    if (type.startsWith("int") && localExpr.type.startsWith("double")) {
                        type = type.replace("int", "double");
                    } else if (type.startsWith("double") && localExpr.type.startsWith("int")) {
                        // se mantiene el tipo double
                    } else {
                        System.err.println("Error: A un conjunto de valores " + type
                                + " no se puede asignar un " + localExpr.type);
                        errorCntr++;
                    }
                }
            }
        }

        // The leading ", " becomes the opening brace. An empty list gives "}" with type "[]".
        value = value.replaceFirst(", ", "{") + "}";
        type += "[]";
        return new GExpression(value, type);
    }

    /**
     * Se concatenan dos expresiones.
     *
     * @param expr1
     * @param expr2
     * @return Concatena los dos elementos <b>expr1</b> y <b>expr2</b> con una
     * coma de separación
     */
    public static GExpression arrayInitLst(GExpression expr1, GExpression expr2) {
        String value = expr1.value + ", " + expr2.value;
        String type = expr1.type;

        // Same widening rule as arrayInit, without braces. The result keeps the left-hand type
        // unless it widens.
        if (!type.equals(expr2.type)) {
            if (type.startsWith("int") && expr2.type.startsWith("double")) {
                type = type.replace("int", "double");
            } else if (type.startsWith("double") && expr2.type.startsWith("int")) {
                // No hago nada porque voy a dejar el tipo en double
            } else {
                System.err.println("Error: A un conjunto de valores " + type
                        + " no se puede asignar un " + expr2.type);
                errorCntr++;
            }
        }
        return new GExpression(value, type);
    }

    public static String checkNodeType(String typStr) {
        // Lowercase letters are accepted. D nodes end the process.
        String type = typStr.toUpperCase();
        if (type.equals("D")) {
            System.err.println("Error: Los nodos tipo D aún no están implementados.");
            System.exit(1);
        }
        if (!type.equals("G") && !type.equals("L") && !type.equals("I")
                && !type.equals("D") && !type.equals("E") && !type.equals("R")
                && !type.equals("C") && !type.equals("A") && !type.equals("O")) {
            // An invalid letter is reported through the parser, and an error text is returned in
            // place of the type.
            parserRef.report_error("Tipo de nodo no valido", null);
            return "ERROR: " + type + " NO ES UN TIPO VALIDO DE NODO";
        }
        return type;
    }

    public static String checkOp(String op, String type) {
        if (scanSymbols) {
            return "";
        } else {
            // The only unary operator accepted is ! on boolean. In the first pass the type is "".
            if (op.equals("!") && type.equals("boolean")) {
                return "boolean";
            }
            System.out.println("Error: " + op + " " + type + " no es permitido");
            return "error";
        }
    }

    public static String checkOp(String op1, String op, String op2) {
        if (scanSymbols) {
            return "";
        } else {
            if (op.equals("+") || op.equals("-")
                    || op.equals("*") || op.equals("/")) {
                // Checks run from narrowest to widest. int with int is int, int or long with long
                // is long, and any of int, long, double or Cont gives double.
                if (op1.equals("int") && op2.equals("int")) {
                    return "int";
                }
                if ((op1.equals("int") || op1.equals("long"))
                        && (op2.equals("int") || op2.equals("long"))) {
                    return "long";
                }
                if ((op1.equals("int") || op1.equals("long") || op1.equalsIgnoreCase("double")
                        || op1.equals("Cont"))
                        && (op2.equals("int") || op2.equals("long") || op2.equalsIgnoreCase("double")
                        || op2.equals("Cont"))) {
                    return "double";
                }
                // + with a String operand gives String only when the numeric rules did not already
                // match.
                if (op.equals("+") && (op1.equals("String") || op2.equals("String"))) {
                    return "String";
                }
            }
            if (op.equals("%") && op1.equals("int") && op2.equals("int")) {
                return "int";
            }
            // Boolean equality and logical operators accept boolean operands only.
            if ((op.equals("&&") || op.equals("||") || op.equals("==") || op.equals("!="))
                    && op1.equals("boolean") && op2.equals("boolean")) {
                return "boolean";
            }
            if ((op.equals("==") || op.equals("!=")
                    || op.equals("<") || op.equals("<=")
                    || op.equals(">") || op.equals(">="))) {
                // Ordering and equality comparisons accept any numeric pair, including long, or
                // two Strings.
                if ((op1.equals("int") || op1.equals("long")
                        || op1.equals("double") || op1.equals("Cont"))
                        && (op2.equals("int") || op2.equals("long")
                        || op2.equals("double") || op2.equals("Cont"))) {
                    return "boolean";
                }
                if (op1.equals("String") && op2.equals("String")) {
                    return "boolean";
                }
            }
            System.out.println("Error: " + op1 + " " + op + " " + op2 + " "
                    + "no es permitido");
            return "error";
        }
    }

    private static boolean typeIsOK(String declType, String valType) {
        // double accepts int and Cont values. Every other type must match exactly.
        switch (declType) {
            // Los tipos básicos pero no enumeraciones se manejan acá
            case "double":
                return (valType.equals("double")
                        || valType.equals("int")
                        || valType.equals("Cont"));
        }
        return declType.equals(valType);
    }

    private static GExpression checkEnumTypes(String leftType, GExpression rightExpr) {
        switch (leftType) {
            case "Integer":
                if (rightExpr.type.equals("int") || rightExpr.type.equals("Integer")) {
                    return rightExpr;
                }
                break;
            case "Double":
                if (rightExpr.type.equals("double")
                        || rightExpr.type.equals("Double")) {
                    return rightExpr;
                } else if (rightExpr.type.equals("int")) {
                    // Esto no va para enumeraciones booleanas y puede tener inconvenientes
                    // con las enumeraciones definidas por el usuario
                    if (rightExpr.value.matches("[0-9]+")) {
                        rightExpr.value = rightExpr.value + ".0";
                    } else {
                        rightExpr.value = "Double.valueOf("
                                + rightExpr.value + ")";
                    }
                    rightExpr.type = "double";
                    return rightExpr;
                } else if (rightExpr.type.equals("Integer")) {
                    return rightExpr;
                }
                break;
            default:
        }
        // Unsupported pairs are printed and the expression is returned unchanged.
        System.err.println("NO SE COMO CONVERTIR A -->" + rightExpr.value
                + "<-- DE " + rightExpr.type + " A " + leftType);
        return rightExpr;
    }

    /**
     *
     * @param id identificador a buscar
     * @return una GExpression con el nombre y el tipo del símbolo <b>id</b>
     */
    static GExpression getGExpression(String id) {
        GExpression gExr;

        if (scanSymbols) {
            gExr = new GExpression(id, "");
        } else {
            Symb symb = scope.searchSymbol(id);
            gExr = new GExpression(symb.getName(), symb.getType());
        }
        return gExr;
    }

    /**
     * Escribe el código del nodo en un archivo si el nodo es tipo C
     */
    public static void writeNodeCCode() {
        // C nodes are looked up in the root scope by class name.
        Symb nodeSymb = rootScope.searchSymbol(nodeName);
        Scope nodeScope = nodeSymb.getNodeScope();
        // Comienzo de la declaración de la clase nodo
        String nodeDeclaration = "import renrilio.glider.*;\n";
        nodeDeclaration += "\nclass " + nodeName + " extends NodeC {\n";
        nodeDeclaration += indent("final " + mname + " " + miname + ";");
        if (!nodeDecl.isEmpty()) {
            nodeDeclaration += indent(nodeDecl);
        }
        if (nodeSymb.getDimension() == 0) {
            nodeDeclaration += indent(nodeName + "(" + mname + " m, Cont ... x){");
            // Plain C nodes pass only the object name to super. Array nodes also pass ino.
            nodeDeclaration += indent(2, "super(\"" + nodeSymb.getObjectName() + "\", m);");
        } else {
            nodeDeclaration += indent(nodeName + "(" + mname + " m, int ino, Cont ... x){");
            nodeDeclaration += indent(2, "super(\"" + nodeSymb.getObjectName() + "\", ino, m);");
        }
        nodeDeclaration += indent(2, miname + " = m;");
        // this.x gets its own array, separate from the varargs array.
        nodeDeclaration += indent(2, "this.x = new Cont[x.length];");
        nodeDeclaration += indent(2, "System.arraycopy(x, 0, this.x, 0, x.length);");
        nodeDeclaration += indent("}"); // cierra el constructor

        // se anexa el fact a lo que se venía generando
        if (!factCode.isEmpty()) {
            // A fact body that is already a block is used as is. Otherwise it is wrapped in
            // braces.
            if (factCode.startsWith("{")) {
                factCode = indent("@Override\npublic void fact()"
                        + factCode);
            } else {// se agregan los {...}
                factCode = indent("@Override\npublic void fact() {\n"
                        + indent(factCode) + "}");
            }
        }

        nodeDeclaration += factCode;

        // ordeno el rhs en un switch
        nodeDeclaration += indent("public double rhs(int _i, double _t, double[] _x){");
        int cnt = 0;
        String switchCode = "";
        // odeCode holds entries of the form " id' = expr;" built by diffEq. The position of an
        // entry is its index in _x and in the switch. Example: " v' = -k*v; p' = v;" gives "double
        // v = _x[0]; double p = _x[1];", "case 0: return -k*v;" and "case 1: return v;". split
        // drops the trailing empty piece. With no equations at all, the single empty entry makes
        // substring(1, -1) throw.
        String[] diffEqArray = odeCode.split(";");
        for (String d : diffEqArray) {
            // substring starts at 1 to skip the leading space that diffEq writes before each id.
            // The first "=" is always the one in "' =", because an id contains none.
            String id = d.substring(1, d.indexOf("' ="));
            nodeScope.searchSymbol(id);
            nodeDeclaration += indent(2, "double " + id + " = _x[" + cnt + "];");
            switchCode += "case " + cnt++ + ": return " + d.substring(d.indexOf("=") + 2) + ";\n";
        }
        nodeDeclaration += indent(2, "switch(_i){");
        nodeDeclaration += indent(3, switchCode);
        nodeDeclaration += indent(2, "}");
        // An index outside the switch prints an error and returns 0.
        nodeDeclaration += indent(2, "System.err.println(\"Error: Index _i = \"+_i+\" is out of bounds\");");
        nodeDeclaration += indent(2, "return 0;");
        nodeDeclaration += indent("}");

        nodeDeclaration += "}\n";
        try {
            File packageDir = new File(pathBase + packageName);
            if (!packageDir.exists()) {
                packageDir.mkdir();
            }
            File javaFile = new File(pathBase + packageName + SEP + nodeName + ".java");
            FileWriter codeFile = new FileWriter(javaFile);
            // The java.io import is used once and then reset, so the next node does not inherit
            // it.
            if (javaIO) {
                nodeDeclaration = "import java.io.*;\n" + nodeDeclaration;
                javaIO = false;
            }
            if (mathFlag) {
                mathFlag = false;
            }

            // The package line is prepended last so it stays above any import added before it.
            nodeDeclaration = "package " + packageName + ";\n\n" + nodeDeclaration;
            codeFile.write(nodeDeclaration);
            codeFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // odeCode is reset only here, so equations never carry over to the next C node.
        odeCode = "";
        nodeName = "";
        nodeDecl = "";
        fReciveCode = "";
    }

    /**
     * Escribe el código del nodo en un archivo.
     */
    public static void writeNodeCode() {
        // Files are written only in the code pass. nodeName is cleared in both passes so
        // node-scoped naming ends with the node.
        if (!scanSymbols) {

            // C nodes are written by writeNodeCCode, which clears the shared state itself.
            if (rootScope.searchSymbol(nodeName).isCNode()) {
                writeNodeCCode();
                return;
            }
            String nodeDeclaration = "import renrilio.glider.*;\n";
            nodeDeclaration += "\nclass " + nodeName + " extends Node {\n";
            nodeDeclaration += indent("final " + mname + " " + miname + ";");
            if (!nodeDecl.isEmpty()) {
                nodeDeclaration += indent(nodeDecl);
            }

            if (!factCode.isEmpty()) {
                if (factCode.startsWith("{")) {
                    factCode = indent("@Override\npublic void fact()"
                            + factCode);
                } else {// se agregan los {...}
                    factCode = indent("@Override\npublic void fact() {\n"
                            + indent(factCode) + "}");
                }
            }
            // Class members are written in this order: constructor, fact, fscan, preemption,
            // fRecive, then the closing brace.
            String nodeBodyCode = cnstrCode + factCode + fscanCode
                    + preemptionCode + fReciveCode + "}\n\n";
            nodeDeclaration += nodeBodyCode;
            try {
                File packageDir = new File(pathBase + packageName);
                if (!packageDir.exists()) {
                    packageDir.mkdir();
                }
                File javaFile = new File(pathBase + packageName + SEP
                        + nodeName + ".java");
                FileWriter codeFile = new FileWriter(javaFile);
                if (javaIO) {
                    nodeDeclaration = "import java.io.*;\n" + nodeDeclaration;
                    javaIO = false;
                }
                mathFlag = false;

                nodeDeclaration = "package " + packageName + ";\n\n" + nodeDeclaration;
                codeFile.write(nodeDeclaration);
                codeFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            nodeDecl = "";
            fReciveCode = "";
        }
        nodeName = "";
    }

    /**
     * Devuelve el código de los HISTOGRAM y GRAPH
     * @return
     */
    private static String buildGraphsCode() {
        String code = "";
        for (GGraph gg : graphList) {
            // Histograms also pass their bin count. Labels are already quoted string literals.
            if (gg instanceof FreqTable) {
                code += "setupHistogram(" + gg.getTitle()
                        + ", " + ((FreqTable) gg).getNBins();
            } else {
                code += "setupGraph(" + gg.getTitle();
            }
            for (String s : gg.getLabel()) {
                code += ", " + s;
            }
            code += ");\n";
        }
        return code;
    }

    private static void checkMethodsList() {
        Method m;
        boolean in = false;
        // Every GFunction must have an initial value. All missing ones are reported before a
        // single exit.
        for (int i = 0; i < methodLst.size(); i++) {
            m = methodLst.get(i);
            if (m.isGFunction()) {
                if (m.s.getInitialValue().isEmpty()) {
                    System.err.println("Error: GFunction " + m.s.name
                            + " is not defined.");
                    in = true;
                }
            }
        }

        if (in) {
            System.exit(1);
        }
    }

    // El list que se usa en list: Expr COMA Expr | expr PUNTOYCOMA expr
    static ArrayList<GExpression> couple(GExpression expr1, GExpression expr2) {
        ArrayList<GExpression> coup = new ArrayList<>();
        coup.add(expr1);
        coup.add(expr2);
        return coup;
    }

    static ArrayList<GExpression> couple(String expr1, GExpression expr2) {
        return couple(new GExpression(expr1), expr2);
    }

    static ArrayList<GExpression> couple(GExpression expr1, String expr2) {
        return couple(expr1, new GExpression(expr2));
    }

    static ArrayList<GExpression> couple(String expr1, String expr2) {
        return couple(new GExpression(expr1),new GExpression(expr2));
    }

    /**
     * Procedimiento para saber si un String es un color.
     * @param color String a analizar
     * @return true si es un color
     */
    static boolean isColor(String color) {
        // The 9-character "Renrilio." prefix is optional. Only these five uppercase names count.
        if (color.startsWith("Renrilio.")) {
            color = color.substring(9);
        }
        if (color.equals("BLACK") || color.equals("WHITE") || color.equals("RED")
                || color.equals("BLUE") || color.equals("GREEN")) {
            return true;
        }
        return false;
    }

    public static String constantDeclaration(String type, String id,
            GExpression expr) {
        // The constant is recorded as final during the symbol pass. The declaration text is
        // returned in both passes.
        if (scanSymbols) {
            Symb symb = new Symb(id, type);
            scope.addSymb(symb);
            symb.setInitialValue(expr.toString());
            symb.setModifier("final");
        }
        return ("final " + type + " " + id + " = " + expr.toString());
    }

    /**
     * Agrega los campos del mensaje del nodo a la tabla de símbolos. No se
     * genera código.
     *
     * @param nodeName
     * @param fieldList
     */
    public static void messageDecl(String nodeName,
            ArrayList<String[]> fieldList) {

        if (scanSymbols) {
            Symb nodeSymb = scope.searchNodeSymbol(nodeName);
            if (nodeSymb == null || !nodeSymb.isINode()) {
                System.out.println("EN MessageDecl: ACA NO DEBE ENTRAR NUNCA!!!");
                nodeSymb.setType("message");
            }
            for (int i = 0; i < fieldList.size(); i++) {
                String type = fieldList.get(i)[0];
                String field = fieldList.get(i)[1];
                // Message fields are stored in the current scope, tagged with the node that owns
                // them.
                scope.addSymb(new Symb(field, type, nodeName));
            }
        }
    }

    public static String userFuncDecl(String type, String id,
            ArrayList<String[]> params) {
        // A null parameter list is treated as no parameters.
        if (params == null) {
            params = new ArrayList<>();
        }

        if (scanSymbols) {
            Symb funcSymb = new Symb(id, type);
            // The current scope belongs to the function, so the function symbol goes to the
            // parent. Parameters go into the function's own scope.
            scope.getParent().addSymb(funcSymb);
            Method ret = new Method(funcSymb, type, params);
            methodLst.add(ret);
            funcSymb.setMethod(ret);
            scope.setName(id);
            for (int i = 0; i < params.size(); i++) {
                scope.addSymb(new Symb(params.get(i)[1], params.get(i)[0]));
            }
        }

        String funcDecl = (type + " " + id + "(");
        if (!params.isEmpty()) {
            funcDecl += params.get(0)[0] + " " + params.get(0)[1];
        }
        for (int i = 1; i < params.size(); i++) {
            funcDecl += ", " + params.get(i)[0] + " " + params.get(i)[1];
        }
        funcDecl += ")";
        // methodName tells setUFunctBody which method gets the body. For example "double f(int a,
        // double b)" is returned and methodName is "f".
        methodName = id;

        return funcDecl;
    }

    public static String varDecl(String type, ArrayList<String> varList) {
        // el símbolo se agrega con el tipo compuesto tipo[][] por ejemplo
        if (scanSymbols) {
            for (String var : varList) {
                // Only entries with exactly one "=" keep an initial value. "v[3][4]=0" with type
                // "int" gives symbol "v" of type "int[3][4]" and size "[3][4]".
                String[] varDecl = var.split("=");
                String size = "";
                if (varDecl[0].contains("[")) {
                    size = varDecl[0].substring(varDecl[0].indexOf("["));
                    varDecl[0] = varDecl[0].substring(0, varDecl[0].indexOf("["));
                }
                Symb s = new Symb(varDecl[0], type + size);
                s.setSize(size);

                if (varDecl.length == 2) {// si es == 2 quiere decir que tiene valor inicial
                    s.setInitialValue(varDecl[1]);
                }
                scope.addSymb(s);
            }
        } else if (!nodeName.isEmpty()) {// si no es vacio la nodeName la declaración se agrega
            // a las declaraciones del nodo y no se devuelve código
            nodeDecl += type + " " + varList.toString().substring(1, varList.toString().length() - 1) + ";\n";
            return "";
        }
        return type + " " + varList.toString().substring(1, varList.toString().length() - 1);
    }

    /**
     *
     * @param type el tipo de variable.
     * @param id el id de la variable
     * @param expr la expresión con la cual se inicializará <b>type id</b>
     * @return el código de la declaración con su valor inicial
     */
    public static String varDeclInit(String type, String id, GExpression expr) {
        if (scanSymbols) {
            ArrayList<String> varDecl = new ArrayList<>();
            varDecl.add(id);

            Symb s = new Symb(id, type);
            s.setInitialValue(expr.value);
            scope.addSymb(s);
            varDecl(type, varDecl);
        }
        return type + " " + id + " = " + expr.value;
    }

    public static String varDeclInit(String typeID, String id,
            ArrayList<String> idxs, GExpression expr) {
        String arrStr = "";
        for (String s : idxs) {
            arrStr += "[]";
        }
        if (scanSymbols) {
            Symb sym = new Symb(id, typeID + arrStr);
            sym.setInitialValue(expr.value);
            scope.addSymb(sym);
        }
        System.out.println("HAY QUE VERIFICAR QUE A UN " + typeID + idxs + " SE LE PUEDE ASIGNAR " + expr.value);
        // "int w[2] = {5, 6}" se declara en Java como "int[] w = {5, 6}"
        return (typeID + arrStr + " " + id + " = " + expr);
    }

    /**
     * DISC en network evalua el valor de la variable cada cierto intervalo y
     * forma graficos de barras [startTime, endTime]->[time, y]
     *
     * @param valueType tipo de los segundos elementos de las duplas
     * @param name nombre de la variable
     * @param type tipo de los primeros elementos de las duplas
     * @param dupLst lista de duplas
     */
    public static void disc(String valueType, String name,
            String type, ArrayList<ArrayList<GExpression>> dupLst) {
        if (scanSymbols) {
            Symb s = new Symb(name, valueType);
            scope.addSymb(s);
            Method disc = new Method(s, "disc", type);
            methodLst.add(disc);
            s.setMethod(disc);
        } else {
            // Duples are stored as "x,y" pairs separated by spaces. [(0,1),(5,2)] gives "0,1 5,2".
            // Type mismatches are counted and do not stop the pass.
            String cells = "";

            Iterator it = dupLst.iterator();
            while (it.hasNext()) {
                ArrayList dupla = (ArrayList) it.next();
                if (cells.length() > 0) {
                    cells += " ";
                }
                cells += ((GExpression) dupla.get(0)).value + ","
                        + ((GExpression) dupla.get(1)).value;
                if (!type.equals(((GExpression) dupla.get(0)).type)) {
                    System.out.println("DISC : " + ((GExpression) dupla.get(0)).value
                            + " es de tipo " + ((GExpression) dupla.get(0)).type);
                    errorCntr++;
                    System.err.println("Error " + errorCntr + ":Tipo de dato incompatible\n"
                            + "\tEl tipo de dato de " + ((GExpression) dupla.get(0)).value
                            + " es " + ((GExpression) dupla.get(0)).type
                            + " y debe ser " + type);
                }
                if (!valueType.equals(((GExpression) dupla.get(1)).type)) {
                    System.out.println("DISC : " + ((GExpression) dupla.get(1)).value
                            + " es de tipo " + ((GExpression) dupla.get(1)).type);
                    errorCntr++;
                    System.err.println("Error " + errorCntr + ":Tipo de dato incompatible\n"
                            + "\tEl tipo de dato de " + ((GExpression) dupla.get(1)).value
                            + " es " + ((GExpression) dupla.get(1)).type
                            + " y debe ser " + valueType);
                }
            }
            scope.searchSymbol(name).setInitialValue(cells);
            System.out.println("EN DISC HAY QUE VERIFICAR QUE LOS PRIMEROS ELEMENTOS DE LAS DUPLAS");
            System.out.println("\t" + dupLst);
            System.out.println("\t SEAN DE TIPO " + type);
            System.out.println("\t"
                    + " Y LOS SEGUNDOS SEAN DE TIPO " + valueType);
        }
    }

    public static void freq(String type, String var,
            ArrayList<ArrayList<GExpression>> dupLst) {

        if (scanSymbols) {
            Symb s = new Symb(var, type);
            scope.addSymb(s);
            Method m = new Method(s, "freq");
            methodLst.add(m);
            s.setMethod(m);
        } else {
            // Same pair format as disc. Only the first element of each duple is type-checked here.
            String cells = "";
            Iterator it = dupLst.iterator();
            while (it.hasNext()) {
                ArrayList dupla = (ArrayList) it.next();
                if (cells.length() > 0) {
                    cells += " ";
                }
                cells += ((GExpression) dupla.get(0)).value + ","
                        + ((GExpression) dupla.get(1)).value;
                if (!type.equals(((GExpression) dupla.get(0)).type)) {
                    errorCntr++;
                    System.err.println("Error " + errorCntr + ":Tipo de dato incompatible\n"
                            + "\tEl tipo de dato de " + ((GExpression) dupla.get(0)).value
                            + " es " + ((GExpression) dupla.get(0)).type + " y debe ser " + type);
                }
            }
            scope.searchSymbol(var).setInitialValue(cells);
        }
    }

    public static GExpression func(GExpression expr) {
        if (scanSymbols) {
            return expr;
        } else {
            // The expression text must contain "(", or substring throws.
            Symb s = scope.searchSymbol(expr.value.substring(0, expr.value.indexOf('(')));
            // Inside a node, a call to a function whose symbol belongs to another scope than the
            // node's (named after the node's object) is prefixed with that scope's name, unless it
            // is already model-qualified.
            if (s != null && !nodeName.isEmpty() && !nodeName.equalsIgnoreCase(s.getDeclaredIn().getName())
                    && !expr.value.startsWith("model.")) {
                expr = new GExpression(s.getDeclaredIn().getName() + "." + expr.value, expr.type);
            }
            if (debugType) {
                System.out.println("-->" + expr.value + "<-- ES UN Factor DE TIPO: " + expr.type);
            }
            return expr;
        }
    }

    /**
     * function de Renrilio
     * @param functionTyp tipo de dato del valor devuelto
     * @param typ
     * @param varID ID de la función
     * @param paramType tipo del parámetro, si lo hay
     */
    public static void gFunction(String functionTyp,
            String typ, String varID, String paramType) {
        gFunction(functionTyp, typ, varID, paramType, "");
    }

    /**
     * function de Renrilio con un código de inicilaización
     * @param functionTyp tipo de dato del valor devuelto
     * @param typ 
     * @param varID ID de la función
     * @param paramType tipo del parámetro
     * @param initialCode código de inicialización
     */
    public static void gFunction(String functionTyp,
            String typ, String varID, String paramType, String initialCode) {
        if (scanSymbols) {
            Symb gf = new Symb(varID, functionTyp);
            // A GFunction belongs to the model field at model level and to the node when declared
            // inside one.
            if (nodeName.isEmpty()) {
                gf.setDeclaredIn(miname);
            } else {
                gf.setDeclaredIn(nodeName);
            }
            scope.addSymb(gf);
            if (!initialCode.isEmpty()) {
                gf.setInitialValue(initialCode);
            }

            Method gfunc = new Method(gf, typ, paramType);

            methodLst.add(gfunc);
            gf.setMethod(gfunc);
        }

    }

    public static void setUFunctBody(String typeID, String methodBody) {
        boolean exist = false;
        if (!scanSymbols) {
            for (Method m : methodLst) {

                // The body goes to the first method with the remembered name. methodName is
                // cleared in both passes.
                if (m.s.name.equals(methodName)) {
                    m.code = typeID + "{\n" + indent(methodBody) + "}";
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                System.err.println("ERROR: " + methodName + " no está en la lista de métodos");
            }
        }
        methodName = "";
    }

    /**
     * Funciones de listas soportadas: LL(), MAXL(), MINL(), ENTR(), con
     * retorno int, y MEDL(), DMEDL(), MSTL(), DMSTL(), TFREE(), con retorno
     * double.
     *
     * @param mFunct
     * @param pointer
     * @return
     */
    public static GExpression messLstFun(String mFunct, String pointer) {
        // List functions are emitted as zero-argument calls on the list. Unknown names return
        // null.
        if (mFunct.equals("ll") || mFunct.equals("maxl") || mFunct.equals("minl")
                || mFunct.equals("entr")) {
            return new GExpression(pointer + "." + mFunct + "()", "int");
        } else if (mFunct.equals("medl") || mFunct.equals("dmedl")
                || mFunct.equals("mstl") || mFunct.equals("dmstl")
                || mFunct.equals("tfree")) {
            return new GExpression(pointer + "." + mFunct + "()", "double");
        }
        System.err.println("Error: La función " + mFunct + " no es de listas de mensajes");
        return null;
    }

    /**
     * Funciones matemáticas de una variable: ABS(), ACOS(), ASIN(), ATAN(),
     * COS(), SIN(), TAN(), COSH(), SINH(), TANH(), SQRT(), EXP(), LOG(),
     * LOG10(), ROUND(), CEIL(),FLOOR()
     *
     * @param mathidu
     * @param numExp
     * @return
     */
    public static GExpression mathFun(String mathidu, GExpression numExp) {
        mathFlag = true;
        // abs keeps its argument's type. The trigonometric, root, exp and log functions always
        // give double.
        if (mathidu.equals("abs")) {
            return new GExpression("Math." + mathidu + "(" + numExp + ")", numExp.type);
        } else if (mathidu.equals("acos") || mathidu.equals("asin")
                || mathidu.equals("atan") || mathidu.equals("cos")
                || mathidu.equals("sin") || mathidu.equals("tan")
                || mathidu.equals("cosh") || mathidu.equals("sinh")
                || mathidu.equals("tanh") || mathidu.equals("sqrt")
                || mathidu.equals("exp") || mathidu.equals("log")
                || mathidu.equals("log10")) {
            return new GExpression("Math." + mathidu + "(" + numExp + ")", "double");
        } else if (mathidu.equals("round") || mathidu.equals("ceil")
                || mathidu.equals("floor")) {
            // Rounding functions are cast to long for double or long arguments, and to int for
            // anything else, Cont included. round on a double x gives "(long)(Math.round(x))".
            if (numExp.type.equals("double") || numExp.type.equals("long")) {
                return new GExpression("(long)(Math." + mathidu + "(" + numExp + "))", "long");
            } else {
                return new GExpression("(int)(Math." + mathidu + "(" + numExp + "))", "int");
            }
        }
        System.err.println("Error: La función " + mathidu + "(" + numExp + ") no es matemática");
        return null;
    }

    /**
     * Funciones matemáticas de dos variables: POW(), MIN(), MAX()
     *
     * @param mathidu
     * @param numExp1
     * @param numExp2
     * @return El GExpression resultante.
     */
    public static GExpression mathFun(String mathidu, GExpression numExp1, GExpression numExp2) {
        mathFlag = true;
        // pow is always double. min and max take the widest type in the order double, float, long,
        // int.
        if (mathidu.equals("pow")) {
            return new GExpression("Math." + mathidu + "(" + numExp1 + ", " + numExp2 + ")", "double");
        }
        if ((mathidu.equals("min") || mathidu.equals("max"))) {
            String type = "int";
            if (numExp1.type.equals("double") || numExp2.type.equals("double")) {
                type = "double";
            } else if (numExp1.type.equals("float") || numExp2.type.equals("float")) {
                type = "float";
            } else if (numExp1.type.equals("long") || numExp2.type.equals("long")) {
                type = "long";
            }
            return new GExpression("Math." + mathidu + "(" + numExp1 + ", " + numExp2 + ")", type);
        }
        System.err.println("Error: La función " + mathidu + "(" + numExp1 + ", " + numExp2 + ") no es matemática");
        return null;
    }

    public static GExpression maxMinFun(String mathidu, ArrayList<GExpression> exprLst) {
        String type = "int";
        System.out.println("En G2Java.maxMinFun hay que verificar que el tipo de dato\n"
                + "\t de todos los elementos de la exprLst sean comparables\n"
                + "\t también hay que establecer el tipo de dato de retorno\n"
                + "\t cuando las expresiones no son numéricas, es decir, nodos y cadenas");
        // A double operand decides the type and stops the search. A long is remembered. A node
        // operand gives the node type.
        for (GExpression localExpr : exprLst) {
            System.out.println("maxMin: expr type: " + localExpr.type);
            if (localExpr.type.equals("double")) {
                type = localExpr.type;
                break;
            }
            if (localExpr.type.equals("long")) {
                type = "long";
            }
            // ESTO NO ESTA BIEN!!!
            if (localExpr.isNodExpr()) {
                type = localExpr.type;
                break;
            }
        }
        if (exprLst.size() == 2 && exprLst.get(0).isNumExpr()
                && exprLst.get(1).isNumExpr()) {
            return new GExpression("Math." + mathidu + "(" + exprLst + ")", type);
        } else {
            // Glider.max and Glider.min return double, so a whole-number result is cast back.
            String cast = type.equals("int") || type.equals("long") ? "(" + type + ") " : "";
            return new GExpression(cast + "Glider." + mathidu + "(" + exprLst + ")", type);
        }
    }

    // Propiedades del mensaje a las que se puede acceder:
    // XT	- Unused Field 1: Field not used by the Kernel
    // ET	- Unused Field 2: Field not used by the Kernel
    // Number	- Order of arrival in the message lists, from 0 to InputList.ll() - 1
    // Use	- Used Field 1: Field not used by the Kernel
    // GT	- User Field: Generation Time [field used by convention]
    // Name	- User Field: Name [field used by convention]
    public static GExpression messageField(String mField) {
        // Field names arrive in lowercase. Unknown names return null.
        switch (mField) {
            case "gt":
                return new GExpression(getMessage() + ".getGt()", "double");
            case "name":
                return new GExpression(getMessage() + ".getName()", "String");
            case "number":
                return new GExpression(getMessage() + ".getNumber()", "int");
            case "use":
                return new GExpression(getMessage() + ".getUse()", "double");
            case "et":
                return new GExpression(getMessage() + ".getEt()", "double");
            case "xt":
                return new GExpression(getMessage() + ".getXt()", "double");
            default:
                System.err.println("ERROR: The message field " + mField + " does not exist");
        }
        return null;
    }

    public static GExpression userFunc(String id) {
        GExpression retExpr;
        if (!scanSymbols) {
            Method fI = getMethod(id);
            // In the code pass an unknown function or a wrong argument count ends the process.
            if (fI == null) {
                System.err.println("Error: " + id + " no es una funcion");
                System.exit(1);
            }
            retExpr = new GExpression(id + "()", fI.s.getType());
        } else {
            // The first pass does not know return types yet, so it uses "Unknown".
            retExpr = new GExpression(id + "()", "Unknown");
        }
        return retExpr;
    }

    public static GExpression userFunc(String id,
            ArrayList<GExpression> exprLst) {
        GExpression retExpr;
        if (!scanSymbols) {
            Method fI = getMethod(id);
            if (fI == null) {
                System.err.println("Error: " + id + " no es una funcion");
                System.exit(1);
            }
            if (fI.nParams != exprLst.size()) {
                System.err.println("Error: La funcion " + id + " tiene "
                        + fI.nParams + " parametros");
                System.exit(1);
            }
            String params = exprLst.get(0).value;
            for (int i = 1; i < exprLst.size(); i++) {
                GExpression expr = exprLst.get(i);
                if (!typeIsOK(fI.parType[i], expr.type)) {
                    System.err.println("Error: El " + (i + 1) + "to parametro de "
                            + "la funcion " + id + " de ser " + fI.parType[i]
                            + " y no " + expr.type);
                    System.exit(1);
                }
                params += ", " + expr.value;
            }
            retExpr = new GExpression(id + "(" + params + ")", fI.s.getType());
        } else {
            retExpr = new GExpression(id + "()", "Unknown");
        }
        return retExpr;
    }

    /**
     * Se busca en la tabla de símbolos el nombre del procedimiento para
     * completarlo con el alcance del nodo.
     *
     * @param procedure
     * @return
     */
    static String userProcedure(GExpression procedure) {
        if (scanSymbols) {
            return "";
        } else {
            // A procedure call must be void. The name is requalified through its symbol and the
            // argument text is kept.
            if (!procedure.type.equals("void")) {
                System.err.println("ERROR: el método "
                        + procedure + " no es de tipo void sino "
                        + procedure.type);
            }
            String proc = procedure.toString();
            String var = proc.substring(0, proc.indexOf("("));
            String args = proc.substring(proc.indexOf("("));
            String val = scope.searchSymbol(var).buildVarValue(nodeName, var);
            return val + args;
        }
    }

    public static GExpression caseConstant(GExpression constantLabel, String statementLst) {
        return new GExpression("case " + constantLabel + ":\n"
                + indent(statementLst), constantLabel.type);
    }

    /**
     * es una expcesion de un tipo enumerado
     *
     * @param constantLabel
     * @param statementLst
     * @return
     */
    public static GExpression caseEnumConstant(String constantLabel,
            String statementLst) {
        /*
         * la definición de este case es igual al de caseConstant, pero no se
         * define un nuevo scope/symbolTable.
         */
        String gExprType = "";
        // The enum case type is the symbol's type, known only in the code pass.
        if (!scanSymbols) {
            // el tipo del case es el del símbolo del identificador
            gExprType = scope.searchSymbol(constantLabel).getType();
        }
        return new GExpression("case " + constantLabel + ":\n"
                + indent(statementLst), gExprType);
    }

    public static GExpression caseDefault(String statementLst) {
        return new GExpression("default :\n" + indent(statementLst), "default");
    }

    public static String switchStmt(GExpression constantExpr, ArrayList<GExpression> caseLst) {
        String ret = "";
        if (!scanSymbols) {
            for (int i = 0; i < caseLst.size(); i++) {
                GExpression caseExpression = caseLst.get(i);
                // A case whose type differs from the switch expression's type is counted as an
                // error; the default branch has no label to check. In the first pass the switch
                // body stays empty.
                if (!caseExpression.type.equals(constantExpr.type)
                        && !caseExpression.type.equals("default")) {
                    errorCntr++;
                    System.err.println("Error: " + errorCntr + "\t"
                            + "El tipo del caso " + caseExpression.type
                            + " no es igual al del switch " + constantExpr.type);
                }
                ret += caseExpression.value;
            }
        }
        return "switch (" + constantExpr + ") {\n" + indent(ret) + "}";
    }

    /**
     * Stmt SEMICOLON Stmt
     *
     * @param currentStmt
     * @param nextStmt
     * @return
     */
    public static String stmtList(String currentStmt, String nextStmt) {
        // Empty statements are skipped so no blank lines are emitted.
        if (currentStmt.length() > 0) {
            if (nextStmt.length() > 0) {
                return currentStmt + "\n" + nextStmt;
            } else {
                return currentStmt;
            }
        } else {
            return nextStmt;
        }
    }

    public static GExpression[] setOfValues(String funct, GExpression expr1, GExpression expr2, GExpression expr3) {
        GExpression[] sValues = new GExpression[4];
        // Slot 0 carries the set kind as a String. param reads it as SET, INS, INF or ISF.
        sValues[0] = new GExpression(funct, "String");
        sValues[1] = expr1;
        sValues[2] = expr2;
        sValues[3] = expr3;
        return sValues;
    }

    /**
     *
     * @param funct
     * @param expLst list of expressions
     * @return
     */
    public static GExpression[] setOfValues(String funct, ArrayList<GExpression> expLst) {
        GExpression[] sValues = new GExpression[expLst.size() + 1];
        sValues[0] = new GExpression(funct, "String");
        for (int i = 0; i < expLst.size(); i++) {
            sValues[i + 1] = expLst.get(i);
        }
        return sValues;
    }

    /**
     *
     * @param code Código para los argumentos del ACT. No debería poseer el ';'
     * para que al setear el código aparezca correctamente.
     */
    static void initCode(String code) {
        // Initial actions are collected only in the code pass. Empty code is ignored.
        if (!scanSymbols && code.length() > 0) {
            initialActions += code + "\n";
        }
    }

    public static String act(String instr, GExpression arguments) {
        if (scanSymbols) {
            return "";
        } else {
            String nodeName = instr;
            String index = "";

            // An indexed name such as "Arr[2]" is split so the bare name can be looked up in the
            // root scope.
            if (instr.indexOf("[") > 0) {
                nodeName = instr.substring(0, instr.indexOf("["));
                index = instr.substring(instr.indexOf("["));
            }

            Symb nodeSymb = rootScope.searchNodeSymbol(nodeName);

            if (!scanSymbols && nodeSymb.isRNode()) {
                parserRef.report_error("No se puede usar ACT con nodos tipo R", null);
            }
            return "act(" + arguments.value + ", " + nodeName + index + ")";
        }
    }

    /**
     * Agrega las estadísticas del nodo o de la variable.
     *
     * @param arguments
     * @return
     */
    public static String addStat(String arguments) {
        if (!scanSymbols) {
            Symb s = rootScope.searchSymbol(arguments);
            // Nodes register through their object name. Variables register with their name as a
            // label plus their value.
            if (s.isNode()) {
                return "addStat(" + s.getObjectName() + ");";
            } else {
                return "addStat(\"" + s.getName() + "\", " + s.getName() + ");";
            }
        } else {
            return "";
        }
    }

    /**
     * Agrega las estadísticas de todos los nodos.
     *
     * @return "addStatAllNodes();\n"
     */
    public static String allnodes() {
        return "addStatAllNodes();\n";
    }

    /**
     * ASSEMBLE (NEW|ELIM, ll, mess. field symbol, mastercode) c_mode v_ll
     * id_opfld id_inf . (ANY|ALL|MINF|MAXV|v_nom) id_opcomp (v_inf *
     * prog_logica) . (prog_logica) Si es NEW se crea un mensaje con los mismos
     * valores de los campos del mensaje que empieza la lsita, si es ELIM se
     * usará el primer mensaje como base para la masterMessage. La master
     * message queda almacenada en model.mess y todos los que entraron en la
     * lista quedan a la espera de ser extraidos e introducidos en la lista de
     * entrada del nodo. Notar que model.mess es resetea cada vez que entra a un
     * nodo.
     *
     * @param modeCode
     * @param lengthLst
     * @param booleanExpr
     * @param masterCode contiene las instrucciones que definen los valores de
     * la master message
     *
     * @return
     */
    public static String assemble(String modeCode, String lengthLst,
            String booleanExpr, String masterCode) {
        if (scanSymbols) {
            return "";
        } else {
            String code = "/* ASSEMBLE(" + modeCode + "," + lengthLst + ","
                    + booleanExpr + ")) */\n{\n";
            // The node stays unsynchronized while messages are collected. setSync(true) is emitted
            // only inside the branch that found a full group.
            code += miname + ".setSync(false);\n";
            code += "List messLst = new List();\n";
            // The current message is added first, so the count starts at 1. With lengthLst 3 the
            // group is the current message plus two matching messages from the EL.
            code += "messLst.add(" + miname + ".mess);\n";
            // Scanning starts at the current EL position, not at the head of the list.
            code += "getEL().initScan(getEL().getPos());\n";
            if (lengthLst.equals("ALL")) {
                code += "Message _oMess = getEL().scan();\n";
                code += "while(_oMess!=null){\n";
            } else {
                code += "Message _oMess = getEL().scan();\n";
                // quiere decir que alcanzó el número de intentos
                code += "while(_oMess!=null && messLst.ll()<" + lengthLst + "){\n";
            }
            // como el ultimo nro puede haber fallado por evaluacion de if
            // si se agrega ese mensaje y no es valido la lista quedará incompleta
            // se valida en el while con el _oMess != null
            code += indent("if(" + booleanExpr + "){");
            code += indent(2, "messLst.add(_oMess);");
            code += indent("}");
            code += indent("_oMess = getEL().scan();\n");
            code += "}\n";

            if (lengthLst.equals("ALL")) {
                // ASSEMBLE tiene sentido solo con NSB>1
                code += "if(messLst.ll()>1){\n";
            } else {
                code += "if(messLst.ll()==" + lengthLst + "){\n";
            }
            if (modeCode.equals("NEW")) {
                // el mensaje nuevo del nodo toma los valores de los campos del que empieza el grupo
                code += indent(miname + ".mess = create(" + miname + ".mess);");
            } else {
                // el mensaje que se encontraba en el SRB queda invalidado y
                // su lugar se asume un mensaje de la lista de entrada
                code += indent("messLst.setPos();");
                code += indent(miname + ".mess = (Message)messLst.extract();");
            }
            code += indent(miname + ".setSync(true);");
            code += indent("while(messLst.ll()>0){");
            code += indent(2, "messLst.setPos();");
            // todos los mensajes que pasan por aqui quedaran invalidos
            code += indent(2, "_oMess = getEL().extr((Message)messLst.extract());");
            if (modeCode.equals("ELIM")) {
                code += indent(2, "// NO SE LE HACE NADA AL _oMess POR EL ELIM");
            } else {
                code += indent(2, "model.mess.getLA().add(_oMess);");
            }
            code += indent("}");
            // A block master code arrives as "{\n...}". Cutting 2 characters at the front and 1 at
            // the end leaves only its statements, which then run inside the if.
            if (masterCode.startsWith("{\n")) {
                // se quitan las llaves de los extremos
                masterCode = masterCode.substring(2, masterCode.length() - 1);
                code += masterCode;
            } else {
                code += indent(masterCode);
            }
            code += "}\n}\n/* END ASSEMBLE --------------- */\n";
            return code;
        }
    }

    public static String assignment(GVariable lVar, GExpression expr) {
        if (scanSymbols) {
            return (lVar + "=" + expr.value);

        } else {
            if (checkAssignment(lVar, expr)) {
                if (lVar.symbol.isAMessageField()) {
                    return getMessage() + ".setField(\"" + lVar.symbol.name + "\", " + expr + ")";
                } else if (lVar.symbol.isCont()) {
                    lVar.symbol.getDeclaredIn().getName();
                    String sub = "";
                    String id = lVar.getValue();
                    int i = id.indexOf('[');
                    if (i >= 0) {
                        sub = id.substring(i);
                        id = id.substring(0, i);
                    }

                    if (sub.length() == 0) {
                        // Network code runs inside node classes, so model state is reached through
                        // the miname field.
                        if (inNetworkSection) {
                            return miname + "." + id + ".setState(" + expr + ")";
                        } else if (inInitSection) {
                            // In the init section the value is also recorded as the symbol's
                            // initial value, and the setState call is still returned.
                            lVar.symbol.setInitialValue(expr.value);
                        }
                        return lVar.getValue() + ".setState(" + expr + ")";
                    } else {
                        if (inNetworkSection) {
                            return miname + "." + id + sub + ".setState(" + expr + "); //NO ESTA PROBADO 2";
                        } else {
                            return id + sub + ".setState(" + expr + ")"
                                    + "; //NO ESTA PROBADO 3";
                        }
                    }
                } else if (lVar.isRNode()) {
                    // TODOS LOS NODO R SON GLOBALES
                    if (inNetworkSection) {
                        return miname + "." + lVar.getValue() + ".setCap("
                                + expr + ")";
                    } else {
                        return lVar.getValue() + ".setCap(" + expr + ")";
                    }

                } else if (scope.symbIsLocal(lVar.symbol)) {
                    return lVar.getValue() + " = " + expr;
                } else if (lVar.symbol.isGlobal()) {
                    if (!nodeName.isEmpty()) {
                        return miname + "." + lVar.getValue() + " = " + expr;
                    } else {
                        return lVar.getValue() + " = " + expr;
                    }
                }
                // Reaching here means the variable resolved neither locally nor globally.
                // Diagnostics are printed and the process exits.
                System.out.println("Symb:\t" + lVar.symbol);
                System.out.println(
                        "\t\t" + lVar.symbol.getClass().getName()
                        + '@' + Integer.toHexString(lVar.symbol.hashCode()));
                System.out.println("Scope:\t" + scope);
                Symb auxS = scope.searchSymbol(lVar.symbol.name);
                System.out.println("\t\t" + auxS.getClass().getName()
                        + '@' + Integer.toHexString(auxS.hashCode()));
                System.out.println("\tSON IGUALES:" + (auxS == lVar.symbol));
                System.out.println("IS LOCAL:\t"+scope.symbIsLocal(lVar.symbol));
                System.err.println("Error: La variable " + lVar.getValue() + " está fuera de su ambito");
                errorCntr++;
                System.exit(1);
            }
            // Only reached when checkAssignment is false; it has then counted and reported the
            // error.
            return "";
        }
    }

    /**
     * Reinicia el recorrido del scan.
     *
     * @return <b>setScanFlag(true);</b> seguido de <b>return</b>
     */
    public static String beginscan() {
        if (!scanSymbols) {
            System.out.println("BEGINSCAN\tHay que verificar que estemos en el scan");
            if (nodeType != 'G') {
                System.err.println("Error: No se puede usar la instruccion BEGINSCAN en el nodo " + nodeName
                        + ",\n\tporque es un nodo tipo " + nodeType + " y no es un nodo tipo G");
            }
        }
        // The returned text ends in a bare return. The caller supplies the semicolon, so the
        // generated method exits right after setting the flag.
        return "setScanFlag(true);\nreturn";
    }

    /**
     * La instrucción BLOCK prohíbe a un nodo liberar su mensaje (o su lista de
     * salida) hasta que se aplique la instrucción DEBLOCK al mismo nodo.
     *
     * @param nodeName
     * @return nodeName + ".block()"
     */
    public static String block(String nodeName) {
        if (!scanSymbols) {
            return nodeName + ".block()";
        } else {
            return "";
        }
    }

    /**
     * Asigna el valor de la capacidad del nodo
     *
     * @param id identificador/nombre del nodo
     * @param expr valor inicial del nodo
     *
     * @return retorna el Glider.cap(...) si es un RNode, sino vacio y un error
     */
    public static String cap(String id, GExpression expr) {
        if (!scanSymbols) {
            if (scope.searchSymbol(id).isRNode()) {
                return "Glider.cap(" + new GExpression(id).value + ", " + expr.value + ")";
            } else {
                System.err.println("Error: Asignacion de CAP en un nodo no recurso");
            }
        }
        return "";
    }

    /**
     * limpia/resetea las variables estadísticas secundarias, los contadores
     * para calcular medias y ventanas de observacion, en forma global o por
     * nodo
     *
     * @return clrStat()
     */
    public static String clrstat() {
        if (inNetworkSection) {
            return miname + ".clrStat()";
        }
        return "clrStat()";
    }

    public static String copymess(String kcomb, String codeExpr) {
        inCopyMess = false;
        String code = "for(int iCopy=0; iCopy<" + kcomb + "; iCopy++){\n";
        code += indent("Message _oMess = " + miname + ".mess.copy();\n"
                + codeExpr.replaceAll(miname + ".mess", "_oMess") + "\n");
        code += "}";
        return code;
    }

    public static String create(String typ, String expr) {
        // el mensaje nuevo lo crea el nodo typ (Node.create) y la instrucción actúa sobre él
        String code = "{\n";
        code += indent("Message _oMess = " + new GExpression(typ).value + ".create();\n"
                + expr.replaceAll(miname + ".mess", "_oMess") + "\n");
        code += "}";
        return code;
    }

    /**
     * La instrucción deblock libera la salida del nodo "nombre" para poder
     * emitir nuevos mensajes.
     *
     * @param nodeName nombre del nodo
     *
     * @return nodeName + ".deblock()"
     */
    public static String deblock(String nodeName) {
        if (!scanSymbols) {
            return nodeName + ".deblock()";
        }
        return "";
    }

    /**
     * Función para ecuaciones diferenciales de nodos tipo C
     *
     * @param variable variable de estado
     * @param dims dimensiones, null si no es un arreglo
     * @param expr lado derecho de la ecuación
     */
    public static void diffEq(String variable, ArrayList<String> dims, GExpression expr) {
        // The second pass only appends the equation text. The order of diffEq calls is the order
        // of the states in the generated rhs switch.
        if (!scanSymbols) {
            if (dims == null) {
                // No tiene dimensiones
                odeCode += " " + variable + "' = " + expr + ";";
            } else {
                // arreglos no soportados
                System.out.println("REVISAR ARREGLOS DE CONT");
                System.exit(1);
            }
        } else {
            // The first pass enforces that equations appear only inside a C node scope. Otherwise
            // the process exits.
            if (!scope.isNode() || !scope.getNodeSymb().isCNode()) {
                System.out.println("Error: Las ecuaciones diferenciales solo se pueden definir en un nodo C");
                System.exit(1);
            }

            // The Cont symbol is registered in the node scope and also in the root scope, so
            // model-level code can resolve the state name.
            Symb contSymb = new Symb(variable, "Cont");
            scope.addSymb(contSymb);
            rootScope.addSymb(contSymb);
            Symb nodeS = rootScope.searchSymbol(nodeName);
            contSymb.setDeclaredIn(scope);

            if (dims == null) {
                // No tiene dimensiones
                contSymb.setType("Cont");
            } else {
                // arreglos no soportados
                System.out.println("EN ODEs: ESTO DE LOS ARREGLOS HAY QUE ACOMODARLO BIEN");
                contSymb.setType("Cont[]");
            }
            // One "[]" is added per node dimension. For an array of C nodes, "Cont" becomes
            // "Cont[]".
            for (int i = 0; i < nodeS.getDimension(); i++) {
                contSymb.setType(contSymb.getType() + "[]");
            }
            nodeS.addODEsState(variable);
        }
        diffFlag = false;
    }

    public static void diffEq(String variable, GExpression expr) {
        diffEq(variable, null, expr);
    }

    /**
     * @param subMess
     * @return
     */
    public static String disassemble(String subMess) {
        sendtoOMess(false);
        if (scanSymbols) {
            return "";
        }
        String pseudoCode;
        String code = "int _i = 1;\n";
        // LA positions start at 1. When a message matches, it is extracted and _i is not advanced,
        // because the next message has moved into position _i.
        code += "while(_i<=model.mess.getLA().ll()){\n";
        code += indent("Message _oMess = (Message)(model.mess.getLA().getDat(_i));\n");
        // subMess is expected to be an if statement whose first line ends with "{". The extract
        // call goes right after that line and the generated else advances _i.
        if (subMess.startsWith("{\n")) {
            subMess = subMess.substring(2, subMess.length() - 1);
            code += subMess.substring(0, subMess.indexOf("\n") + 1);
            code += indent(2, "model.mess.getLA().extract();");
            code += subMess.substring(subMess.indexOf("\n") + 1, subMess.length() - 1) + " else {\n";
        } else {
            System.out.println(subMess);
            code += indent(subMess.substring(0, subMess.indexOf("\n") + 1));
            code += indent(2, "model.mess.getLA().extract();");
            code += indent(subMess.substring(
                    subMess.indexOf("{") + 2, subMess.length()) + " else {");
        }
        code += indent(2, "_i++;");
        code += indent("}");
        code += "}";
        pseudoCode = "/* DISASSEMBLE() */\n" + code + "\n/* END DISASSEMBLE */";

        return pseudoCode;
    }

    /**
     * code must begin with a statement or block, because it becomes the if body directly.
     */
    public static String doEvent(String code) {
        return "// DOEVENT\n if(isFirstScanning())" + code + "\n // END DOEVENT";
    }

    /**
     * La instrucción "eabs" asigna el valor de la variable que define la
     * precisión absoluta de la integración del nodo.
     *
     * @param expr
     * @return
     */
    public static String eabs(GExpression expr) {
        if (!scanSymbols) {
            // Inside a C node setEAbs applies to the node itself. The two-argument form targets a
            // named C node.
            if (scope.searchSymbol(nodeName).isCNode()) {
                return "setEAbs(" + expr.value + ")";
            }
            System.err.println("Error: Asignacion de eAbs en un nodo no continuo");
        }
        return "";
    }

    public static String eabs(String node, GExpression expr) {
        if (!scanSymbols) {
            if (scope.searchSymbol(node).isCNode()) {
                return "Glider.eAbs(" + expr.value + ", " + new GExpression(node).value + ")";
            }
            System.err.println("Error: Asignacion de eAbs a un nodo no continuo");
        }
        return "";
    }

    /**
     * La instrucción entdsim - fin de la simulación - no tiene expresiones
     * posteriores. No interrumpe la ejecución del programa, pero informa al
     * kernel que la simulación puede ser finalizada y contabilizará el juego de
     * resultados estadísticos del replicado.
     *
     * @return
     */
    public static String endsimul() {
        return "endsimul()";
    }

    /**
     * extr(id_lista,:Expresion) extr(id_lista,num) extr(id_lista,LAST)
     * extr(id_lista,FIRST)
     *
     * @param list
     * @param expr
     * @param body
     * @return
     */
    public static String extr(String list, String expr, String body) {
        sendtoOMess(false);
        String function = "";
        String generatedCode;

        // FIRST maps to position 1 and LAST to the list length. The generated if skips the
        // extraction on an empty list.
        if (expr.equals("FIRST")) {
            function = "1";
        } else if (expr.equals("LAST")) {
            function = list + ".ll()";
        } else {
            function = expr;
        }

        if (body.startsWith("{\n")) {
            // Only the block's own opening brace gets the declaration, not those of nested blocks.
            generatedCode = "{\n" + indent("Message _oMess = " + list + ".extr(" + function + ");")
                    + body.substring(2);
        } else {
            generatedCode = "{\n"
                    + indent("Message _oMess = " + list + ".extr(" + function + ");\n")
                    + indent(body) + "}";
        }
        return "if(" + list + ".ll() >= 1)" + generatedCode;
    }

    /**
     * For(init;boolean_expr;arithmetic_expr) statement
     */
    public static void forHeader() {
        // forScope must be set before this call, and it is consumed. The first pass links it as a
        // child scope. forStmt pops it.
        if (scanSymbols) {
            forScope.setParent(scope);
            scope = scopesList.addScope(forScope);
            forScope = null;
        } else {
            scope = forScope;
            forScope = null;
        }
    }

    /**
     * La estructura de control "for" ejecuta el bloque construido dentro de las
     * llaves "{ }" cuando la sentencia bool_expr resulta verdadera. Cuando la
     * expresión es falsa, se salta el bloque de instrucciones propio del for y
     * continua con la siguiente línea con el código que continua de las llaves
     * de cerrado "}". Estructura de la instrucción "for":
     * <br>for(inicicialización;condición;actualización){acciones;}
     * <br>Con <b>inicialización</b> se declara e inicializa la variable
     * indicadora; <b>condición</b> es una expresión booleana que se evalúa
     * antes de cada reiteración del bloque de sentencias de control. Cuando la
     * condición es falsa finaliza la ejecución del bucle; la tercera expresión,
     * <b>actualización</b>, cambia el valor de la variable indicadora. Si la
     * actualización incrementa o decrementa el valor de la variable en uno, se
     * puede usar el operador ++ o --.
     *
     * @param localInit
     * @param localCond
     * @param update
     * @param body
     * @return forCode
     */
    public static String forStmt(String localInit, String localCond, String update, String body) {
        String forCode = "for(" + localInit + "; " + localCond + "; " + update + ")";
        if (!body.startsWith("{")) {
            body = "{\n" + indent(body) + "}";
        }
        forCode += body;
        // Leaves the scope that forHeader entered.
        scope = scope.getParent();
        return forCode;
    }

    /**
     *
     * @param expLst título seguido de pares valor[, etiqueta]
     * @return el código de la llamada graph(...) y registra la gráfica en
     * graphList si aún no existe
     */
    public static String graph(GExprList expLst) {
        String code = "";
        if (expLst.size() < 2) {
            System.err.println("Error: GRAPH debe tener al menos dos argumentos");
            return "Error: GRAPH debe tener al menos dos argumentos";
        }
        // The title must be the first argument. After it come values, each optionally followed by
        // a string label.
        if (expLst.get(0).isStrExpr()) {// Primer elemento debería ser el título
            if (!scanSymbols) {
                ArrayList<GExpression> variables = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                int l = 0;
                for (int i = 1; i < expLst.size(); i++) {
                    GExpression expr = expLst.get(i);
                    if (!expr.isNumExpr()) {
                        errorCntr++;
                        System.err.println("Expr type: " + expr.type);
                        System.err.println("Error " + errorCntr + ": EN GRAPH el parametro "
                                + expr + " que es el " + i + "-esimo debe ser numerico");
                        return "Error: EN GRAPH el parametro " + i + "-esimo debe ser numerico";
                    }
                    // se arma una lista de variables;
                    variables.add(expr);

                    // ---SE AGREGAN LAS DESCRIPCIONES(LABELS)
                    // si el siguiente par<nom,val> tiene un label entonces se usa
                    // sino se genera uno por default (V_i)
                    if (expLst.size() > i + 1 && expLst.get(i + 1).isStrExpr()) {
                        labels.add(expLst.get(i + 1).value);
                        i++;// se agrega el label <i++>
                    } else {
                        labels.add("\"V_" + (l + 1) + "\"");
                    }
                    l++;
                }
                // CODIGO DE USO EN TIEMPO DE EJECUCIÓN -----------------------
                String callGraphCode = "graph(" + expLst.get(0).value;
                for (int i = 0; i < variables.size(); i++) {
                    callGraphCode += ", " + variables.get(i) + ", " + labels.get(i);
                }
                callGraphCode += ")";
                code += callGraphCode;
                graphCounter++;
                graph = true;

                // A graph is registered in graphList once per title. Every call still emits code
                // and increments graphCounter.
                boolean inList = false;
                for (GGraph gg : graphList) {
                    if (gg.getTitle().equals(expLst.get(0).value)) {
                        inList = true;
                        break;
                    }
                }
                if (!inList) {
                    graphList.add(new GGraph(expLst.get(0).value,
                            labels.toArray(new String[labels.size()])));
                }
            }
        } else {
            System.err.println("Error: GRAPH(\"título\", ...");
            return "Error: GRAPH(\"título\", ...";
        }
        return code;
    }

    /**
     * El comando HISTOGRAM puede se utilizado en cualquier lugar dentro de la
     * sección de definición de la red de nodos.
     *
     * @param graphVal título, número de divisiones y pares valor[, etiqueta]
     * @return el código de la llamada histogram(...)
     */
    public static String histogram(GExprList graphVal) {
        String code = "";
        if (graphVal.size() < 3) {
            System.err.println("Error: HISTOGRAM debe tener al menos tres argumentos");
            return "Error: HISTOGRAM debe tener al menos tres argumentos";
        }
        if (graphVal.get(0).isStrExpr() && graphVal.get(1).isIntExpr()) {
            // primer elemento debería ser el título
            // segundo elemento es el número de divisiones
            if (!scanSymbols) {
                ArrayList<GExpression> variables = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                int l = 0;
                // Values start at index 2, after the title and the bin count.
                for (int i = 2; i < graphVal.size(); i++) {
                    GExpression expr = graphVal.get(i);
                    if (!expr.isNumExpr()) {
                        System.err.println("Error: EN HISTOGRAM el parametro "
                                + i + "-esimo debe ser numerico");
                        return "Error: EN HISTOGRAM el parametro " + i + "-esimo debe ser numerico";
                    }
                    // se arma una lista de variables;
                    variables.add(expr);

                    // ---SE AGREGAN LAS DESCRIPCIONES(LABELS)
                    // si el siguiente par<nom,val> tiene un label entonces se usa
                    // sino se genera uno por default (Unlabeled<i>)
                    if (graphVal.size() > i + 1 && graphVal.get(i + 1).isStrExpr()) {
                        labels.add(graphVal.get(i + 1).value);
                        i++;// se agrega el label <i++>
                    } else {
                        labels.add("\"Unlabeled" + (l + 1) + "\"");
                    }
                    l++;
                }
                // CODIGO DE USO EN TIEMPO DE EJECUCIÓN -----------------------
                String callGraphCode = "histogram(" + graphVal.get(0).value + ", " + graphVal.get(1).value;
                for (int i = 0; i < variables.size(); i++) {
                    callGraphCode += ", " + variables.get(i).value + ", " + labels.get(i);
                }
                callGraphCode += ")";
                code += callGraphCode;
                graphCounter++;
                graph = true;
                // The bin count is parsed from the expression text, so it must be an int literal.
                // Histograms are added on every call, without the title check GRAPH does.
                graphList.add(new FreqTable(graphVal.get(0).value,
                        Integer.parseInt(graphVal.get(1).value),
                        labels.toArray(new String[labels.size()])));
            }
        } else {
            System.err.println("Error: HISTOGRAM(\"titulo\", nBins, ...");
            return "Error: HISTOGRAM(\"titulo\", nBins, ...";
        }
        return code;
    }

    /**
     * Al estar trabajando con la instruccin COPYMESS lo que se trae es una
     * copia del mensaje, no se trabaja con los originales, para diferenciarla
     * de model.mess se la llama iCopy. La variable "iCopy" se incrementa con
     * cada vuelta del ciclo for.
     *
     * @return La variable "iCopy"
     */
    public static GExpression iCopy() {
        if (scanSymbols) {
            // Checked only in the first pass, while inCopyMess is still set by the enclosing
            // COPYMESS.
            if (!inCopyMess) {
                errorCntr++;
                System.err.println("Error " + errorCntr
                        + ": ICOPY solo puede usarse en las instrucciones asociadas a COPYMESS");
            }
        }
        return (new GExpression("iCopy", "int"));
    }

    public static GExpression isBlocked(String nodeName) {
        return (new GExpression(nodeName + ".isBlocked()", "boolean"));
    }

    /**
     * if( boolean_expression) statement
     *
     * @param booleanExpr
     * @param stmt
     *
     * @return "if(" + booleanExpr + ")" + stmt
     */
    public static String ifStmt(String booleanExpr, String stmt) {
        // Single statements are wrapped so generated if and else bodies are always blocks.
        if (!stmt.startsWith("{")) {
            stmt = "{\n" + indent(stmt) + "}";
        }
        return "if(" + booleanExpr + ")" + stmt;
    }

    public static String ifStmt(String logC, String i1, String i2) {
        if (!i1.startsWith("{")) {
            i1 = "{\n" + indent(i1) + "}";
        }
        if (!i2.startsWith("{")) {
            i2 = "{\n" + indent(i2) + "}";
        }
        return "if (" + logC + ") " + i1 + " else " + i2;
    }

    /**
     * Se agrega un parámetro simple al símbolo <b>var</b>
     *
     * @param var
     * @param exp
     * @param pdesc
     * @return
     */
    public static String param(GVariable var, GExpression exp, String pdesc) {
        GExpression[] setVal = new GExpression[2];
        setVal[0] = new GExpression("SET", "String");
        setVal[1] = exp;
        return param(var, setVal, pdesc);
    }

    public static String param(GVariable var, GExpression[] setVal, String pdesc) {
        if (!scanSymbols) {
            Symb s = var.symbol;
            s.setParameter(true);
            s.setInitialValue(setVal[1].value);

            // The parameter class name is the capitalized type plus "Parameter". For example "int"
            // becomes IntParameter and "double" becomes DoubleParameter.
            String paramClass = var.getType().substring(0, 1).toUpperCase()
                    + var.getType().substring(1) + "Parameter";

            // An int literal assigned to a double, Cont or R parameter gets a "d" suffix, so "5"
            // is emitted as 5d and the stored value is a double.
            if (setVal[1].isIntExpr() && (var.getType().equals("double") || var.getType().equals("Cont") || var.getType().equals("R"))) {
                initParamCode += "addParam(" + setVal[1] + "d, \"" + var.getValue() + "\", " + pdesc;
            } else {
                initParamCode += "addParam(" + setVal[1] + ", \"" + var.getValue() + "\", " + pdesc;
            }
            // setVal[0] holds the set kind. Plain parameters come through the two-element form, so
            // they skip the SetOf construction and emit only addParam(value, "name", desc).
            if (setVal[0].value.equals("SET")) {
                if (setVal.length != 2) {
                    switch (s.type) {
                        case "int":
                            initParamCode += ", new SetOfInts(Renrilio.TypeSet." + setVal[0].value + ", ";
                            break;
                        case "Cont":
                        case "R":
                        case "double":
                            initParamCode += ", new SetOfDoubles(Renrilio.TypeSet." + setVal[0].value + ", ";
                            break;
                        case "boolean":
                            initParamCode += ", new SetOfBooleans(";
                            break;
                        case "String":
                            initParamCode += ", new SetOfStrings(";
                            break;
                        default:
                            initParamCode += ", new SetOf-->" + s.type + "<--(Renrilio.TypeSet.";
                    }
                    initParamCode += setVal[1].value;
                    for (int i = 2; i < setVal.length; i++) {
                        initParamCode += ", " + setVal[i].value;
                    }
                    initParamCode += ")";
                }
            } else if (!(setVal[0].value.equals("INS")
                    || setVal[0].value.equals("INF")
                    || setVal[0].value.equals("ISF"))) {
                errorCntr++;
                System.err.println("Error " + errorCntr
                        + ": El conjunto de valores iniciales "
                        + setVal[0] + "no está definido");
            } else {
                switch (s.type) {
                    case "int":
                        initParamCode += ", new SetOfInts(Renrilio.TypeSet.";
                        break;
                    case "Cont":
                    case "R":
                    case "double":
                        initParamCode += ", new SetOfDoubles(Renrilio.TypeSet.";
                        break;
                    default:
                        initParamCode += ", new SetOf-->" + s.type + "<--(Renrilio.TypeSet.";
                }
                initParamCode += setVal[0].value
                        + ", " + setVal[1].value
                        + ", " + setVal[2].value
                        + ", " + setVal[3].value + ")";
            }
            initParamCode += ");\n";

            // What setParameters reads back depends on the symbol. Cont states go through
            // setState, R nodes through setCap, and anything else is assigned directly. The
            // parameter is fetched from paramLst by the same name that addParam used.
            if (s.getType().equals("Cont")) {
                setParametersCode += s.getName() + ".setState(" + "((DoubleParameter)paramLst.get(\"" + s.getName() + "\")).getValue());\n";
            } else if (s.isRNode()) {
                setParametersCode += s.getObjectName() + ".setCap(" + "((DoubleParameter)paramLst.get(\"" + s.getObjectName() + "\")).getValue());\n";
            } else {
                setParametersCode += var.getValue() + " = ((" + paramClass + ")paramLst.get(\""
                        + var.getValue() + "\")).getValue();\n";
            }
        }
        return "";
    }

    /**
     * Parámetro de una GFunction definida por duplas.
     *
     * @param pv GVariable
     * @param arrForm
     * @param pdesc
     * @return
     */
    public static String param(GVariable pv,
            ArrayList<ArrayList<GExpression>> arrForm, String pdesc) {
        System.out.println("EN param DE GFUNCTION FALTA VERIFICAR EL TIPO DE LOS DATOS DE LAS DUPLAS");
        if (scanSymbols) {
            return "";
        }
        String varName = pv.getValue();
        Symb s = pv.symbol;
        s.setParameter(true);

        // el valor inicial de la GFunction se arma con los valores de las duplas
        String values = "";
        Iterator it = arrForm.iterator();
        while (it.hasNext()) {
            ArrayList dupla = (ArrayList) it.next();
            if (values.length() > 0) {
                values += " ";
            }
            values += ((GExpression) dupla.get(0)).value + ","
                    + ((GExpression) dupla.get(1)).value;
        }
        s.setInitialValue(values);
        initParamCode += s.getDeclaration();

        // A duple-defined GFunction becomes two array parameters, name_X and name_Y. The
        // declaration from getDeclaration is emitted just before them.
        initParamCode += "addParam(" + varName + "_X, \""
                + varName + "_X\", " + pdesc + ");\n";
        initParamCode += "addParam(" + varName + "_Y, \""
                + varName + "_Y\", " + pdesc + ");\n";

        // For type "double" the cast class is DoubleArrayParameter.
        String paramClass = s.getType().substring(0, 1).toUpperCase()
                + s.getType().substring(1) + "ArrayParameter";
        setParametersCode += varName + "_X = ((" + paramClass + ")paramLst.get(\"" + varName + "_X\")).getValue();\n";
        setParametersCode += varName + "_Y = ((" + paramClass + ")paramLst.get(\"" + varName + "_Y\")).getValue();\n";

        return ("");

    }

    /**
     *
     * @param gvar nombre de la variable
     * @param incOp signo de incremento ++ o decremento --
     * @return la GVariable en formato "nombre signo"
     */
    public static String plusPlus(GVariable gvar, String incOp) {
        if (!scanSymbols) {
            if (!checkAssignment(gvar, new GExpression("1", "int"))) {
                System.err.println("Error: " + gvar.getValue() + incOp + "\t"
                        + "Solamente se pueden incrementar/decrementar valores numéricos");
            }

            Symb symb = scope.searchSymbol(gvar.getValue());

            if (!symb.isAMessageField()) {
                return symb.buildValue(nodeName, gvar.getValue()) + incOp;
            } else {
                // Message fields cannot be incremented in place, so the new value is written back
                // with setField. "count--" becomes setField("count", <value>-1).
                return "model.mess.setField(\"" + gvar.getValue() + "\", "
                        + symb.buildValue(nodeName, gvar.getValue()) + incOp.charAt(0) + "1)";
            }
        }
        return "";
    }

    /**
     * Especifica el orden de agregado de los mensajes en las listas.
     *
     * @param listName Nombre de la lista
     * @param orderCode FIFO o LIFO
     *
     * @return
     */
    public static String order(String listName, String orderCode) {
        if (!scanSymbols) {
            // FIFO and LIFO map to list methods. Other names are emitted with a marker comment.
            if (orderCode.equals("FIFO")) {
                return listName + ".setOrderToFIFO()";
            } else if (orderCode.equals("LIFO")) {
                return listName + ".setOrderToLIFO()";
            }
            return "order(" + listName + ", " + orderCode + ");"
                    + "  //... EL ORDEN " + orderCode + " NO EXISTE";
        }
        return "";
    }

    public static String order(String listName, String orderCode, String localExpr) {
        if (!scanSymbols) {
            // ASCEND and DESCEN take the sort expression as a string.
            if (orderCode.equals("ASCEND") || orderCode.equals("DESCEN")) {
                return "order(" + listName + ", Renrilio.LstOrder." + orderCode
                        + ", \"" + localExpr + "\")";
            }
            return "order(" + listName + ", Renrilio." + orderCode
                    + ", \"" + localExpr + "\");"
                    + " // ... EL ORDEN Renrilio." + orderCode + " NO EXISTE";
        }
        return "";
    }

    /**
     * Si se quiere direccionar la salida de información obtenida de un
     * parámetro hacia un archivo, tendremos que colocar la expresión
     * <b>file</b> en la sección referente a la lista de parámetros.
     * <br>
     * @param FName        Nombre del Fichero donde se volcará la salida
     * @param printCodeLst List of outputs separated by ;
     *
     * @return
     */
    public static String file(String FName,
            ArrayList<GExpression> printCodeLst) {
        // printFile is set in both passes. The first expression is the format string.
        printFile = true;
        if (scanSymbols) {
            return "";
        }
        String errParam = formatCheck(printCodeLst);
        if (!errParam.isEmpty()) {
            System.out.println("Error: los parámetros de FILE " + errParam);
        }
        String localCode;

        localCode = "file(" + FName;
        localCode += ", " + printCodeLst.get(0);
        for (int i = 1; i < printCodeLst.size(); i++) {
            localCode += ", " + printCodeLst.get(i);
        }
        localCode += ")";
        return localCode;
    }

    /**
     *
     * @param outParams ArrayList de parámetros de la instrucción outProperty
     * devuelve un String con informando los inconvenientes del lo esperado por
     * el formato y lo realmente suministrado. Tipicamente el nro de argumentos
     * o el tipo de los mismos.
     */
    private static String formatCheck(ArrayList<GExpression> outParams) {
        // Finds Formatter specifiers in the format string. Their count must equal the number of
        // remaining arguments.
        String regex = "%(\\d+\\$)?([-#+ 0,(\\<]*)?(\\d+)?(\\.\\d+)?([tT])?([a-zA-Z%])";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(outParams.get(0).value);
        ArrayList<String> templ = new ArrayList<>();
        while (m.find()) {
            templ.add(m.group());
        }
        if (outParams.size() - 1 != templ.size()) {
            return "según el formato se esperaban " + templ.size()
                    + " argumentos, pero se encontraron " + (outParams.size() - 1);
        } else {
            String tP = "";
            String paramTyp = "";
            for (int i = 0; i < templ.size(); i++) {
                String fmt = templ.get(i);
                paramTyp += outParams.get(i + 1).type + " ,";
                // e, f and g need double, s needs String, and d needs int. Any other conversion
                // returns an error text.
                switch (fmt.charAt(fmt.length() - 1)) {
                    // General floating-point conversion
                    case 'E':
                    case 'G':
                        tP += "double ,";
                        break;
                    case 'e':
                    case 'f':
                    case 'g':
                        tP += "double ,";
                        break;
                    case 'S':
                        tP += "String ,";
                        break;
                    case 's':
                        tP += "String ,";
                        break;
                    case 'd':
                        tP += "int ,";
                        break;
                    default:
                        return "el especificador de formato " + fmt
                                + " no está definido";
                }
            }
            // Types are compared as joined text, position by position, with Cont read as double.
            // "%5.2f %d" with (double, int) gives "double ,int ," on both sides.
            if (tP.equals(paramTyp.replaceAll("Cont", "double"))) {
                return "";
            }
            return "según el formato se esperaba \n\t" + tP + "\n"
                    + "pero se encontró\n\t" + paramTyp;
        }
    }

    /**
     * <b>DATA(<formato>:<ExprLst>)</b>: La intrucción DATA se puede usar en
     * en cualquier lugar dentro de las instrucción <b>PRINT</b>.
     * <br> generar una tabla con los resultados obtenidos del modelo, con las
     * variables inteligentes que brinda Glider
     *
     * @param FName Nombre del Fichero donde se volcará la salida
     * @param ExprLst
     * @return
     *
     */
    public static String outdata(String FName, ArrayList<GExpression> ExprLst) {
        if (scanSymbols) {
            return "";
        }
        String errParam = formatCheck(ExprLst);
        if (!errParam.isEmpty()) {
            System.out.println("Error: los parámetros de OUTDATA " + errParam);
        }
        String localCode;

        localCode = "outData(" + FName;
        localCode += ", " + ExprLst.get(0);
        for (int i = 1; i < ExprLst.size(); i++) {
            localCode += ", " + ExprLst.get(i);
        }
        localCode += ")";
        return localCode;
    }

    /**
     * Para apoyar la visualización de la salida se podrain agregar una fila de
     * encabezado a la tabla de datos de salida del fichero Si se quiere
     * direccionar la salida de información obtenida de un parámetro hacia un
     * archivo, tendremos que colocar la expresión <b>outheader</b> en la
     * sección referente a la lista de parámetros.
     *
     * @param Name
     * @param HeadLst
     * @return
     *
     */
    public static String outheader(String Name, ArrayList<GExpression> HeadLst) {
        if (scanSymbols) {
            return "";
        }
        String errParam = formatCheck(HeadLst);
        if (!errParam.isEmpty()) {
            System.out.println("Error: los parámetros de OUTHEADER " + errParam);

            System.out.println("\tname: " + Name);
            for (GExpression expr : HeadLst) {
                System.out.println("\targ: " + expr);
            }
        }
        String localCode;

        localCode = "outHeader(" + Name;
        localCode += ", " + HeadLst.get(0);
        for (int i = 1; i < HeadLst.size(); i++) {
            localCode += ", " + HeadLst.get(i);
        }
        localCode += ")";
        return localCode;
    }

    public static String path(String exprInitial) {
        if (!scanSymbols && inInitSection) {
            // In the init section the call is recorded as an initial action and is also returned.
            initialActions += "setPath(" + exprInitial + ");\n";
        }
        return "setPath(" + exprInitial + ");";
    }

    /**
     * Arma los métodos preemption y preemptionCondition del nodo.
     *
     * @param preeI preemption condition
     * @param statmIf if statment
     */
    public static void preemption(String preeI, String statmIf) {
        if (!scanSymbols) {
            // The preempting message is the current one, renamed to _elMess. The preempted message
            // is the former _oMess, renamed to _ilMess. model.mess is rewritten first, so the
            // second replacement cannot touch its output.
            String condIf = preeI.replaceAll("model.mess", "_elMess").replaceAll("_oMess", "_ilMess");
            if (!statmIf.isEmpty()) {
                // The preemption body only sees the preempted message.
                statmIf = statmIf.replaceAll("model.mess", "_ilMess");
                if (statmIf.startsWith("{")) {
                    preemptionCode = indent("@Override\npublic void preemption(Message _ilMess)"
                            + statmIf);
                } else {
                    preemptionCode = indent("@Override\npublic void preemption(Message _ilMess) {\n"
                            + indent(statmIf) + "}");
                }
            }
            // The condition method is always appended, even when there is no body.
            preemptionCode += indent("@Override\n")
                    + indent("public boolean preemptionCondition"
                            + "(Message _elMess, Message _ilMess) {\n")
                    + indent(2, "return " + condIf + ";")
                    + indent("}");
        }

    }

    /**
     * Permite realizar nuevas acciones en los NODOS cuando estos leen una
     * lista/es de entrada
     *
     * @param codeLst
     * @return ""; el código queda en fReciveCode
     */
    public static String reception(String codeLst) {
        if (!scanSymbols) {
            if (codeLst.startsWith("{")) {
                fReciveCode = indent("@Override\npublic void fRecive()" + codeLst);
            } else {
                fReciveCode = indent("@Override\npublic void fRecive() {\n"
                        + indent(codeLst) + "}");
            }
        }
        // fRecive is cleared in both passes. The code is kept in fReciveCode, not returned.
        fReciveActive = false;
        return "";
    }

    public static String rel(String listName, String condExpr, String statmLst) {
        String code = "";
        sendtoOMess(false);
        setInRelCode(false);
        if (!scanSymbols) {
            code += "/* REL(" + listName + "," + condExpr + ")) */\n";
            // IL positions start at 1.
            code += "for(int _i=1; _i<=" + listName + ".getIL().ll(); _i++){\n";
            code += indent("Message _oMess = " + listName + ".getIL().getDat(_i);\n");

            if (statmLst.startsWith("{")) {
                // A block body is inserted as given. A single statement gets a break, so only the
                // first matching message is handled.
                code = code + indent("if(" + condExpr + ")" + statmLst);
            } else {
                code += indent("if(" + condExpr + "){\n")
                        + indent(2, statmLst + "\nbreak;") + indent("}");
            }
            code += "}\n/* END REL */";
        }
        return code;
    }

    /**
     * El operador funcional RELEASE solo se utiliza en "nodos de proceso"
     * donde al intentar realizar acciones complejas algunas de ellas se pueden
     * atrasar hasta que llegue otro mensaje (evento) donde se realiza la
     * operación pendiente
     *
     * @param factLst
     * @return ""; el código queda en factCode
     */
    public static String release(String factLst) {
        factCode = factLst;
        factActive = false;
        return "";
    }

    /**
     * La anotación "retard" no es una instrucción, sino una marcación de una
     * asociación de orden dentro de un grupo de ecuaciones diferenciales
     * ordinarias.
     *
     * @param retardOrder
     * @param constant
     * @param var
     * @param constantToTransport
     *
     * @return
     */
    public static String retard(String retardOrder, String constant,
            GExpression var, GExpression constantToTransport) {
        if (nodeType != 'C') {
            System.err.println("Error: RETARD solo puede estar en nodos tipo C");
        }
        // The order text must be an integer literal, or parseInt throws.
        int order = Integer.parseInt(retardOrder);
        if (scanSymbols) {
            Symb contSymb = new Symb(constant, "Cont");
            Symb cNodeSymb = scope.searchSymbol(nodeName);

            // An order n delay uses n-1 hidden Cont states named _constant_1 .. _constant_(n-1),
            // then the constant itself, in the order of their equations below; the model class
            // declares them all.
            for (int i = 1; i < order; i++) {
                String nVar = '_' + constant + '_' + i;
                Symb b = new Symb(nVar, -1, -1);
                b.setType("Cont");
                b.setDeclaredIn(nodeName);
                scope.addSymb(b);
                rootScope.addSymb(b);
                cNodeSymb.addODEsState(nVar);
            }
            scope.addSymb(contSymb);
            rootScope.addSymb(contSymb);
            cNodeSymb.addODEsState(constant);
        } else {
            // Order 1 is a single equation: c' = (in - c) / (T).
            if (order == 1) {
                GExpression derivative = new GExpression(
                        "(" + constantToTransport.value + " - "
                        + constant + ") / (" + var.value + ")",
                        "double");
                diffEq(constant, derivative);
            } else {
                // For order 3 the generated chain is _c_1' = 3 * (in - _c_1) / (T), then _c_2' = 3
                // * (_c_1 - _c_2) / (T), then c' = 3 * (_c_2 - c) / (T).
                diffEq('_' + constant + "_1",
                        new GExpression(retardOrder + " * ("
                                + constantToTransport.value
                                + " - _"
                                + constant + "_1) / ("
                                + var.value + ")",
                                "double"));

                for (int i = 2; i < order; i++) {
                    diffEq('_' + constant + '_' + i,
                            new GExpression(retardOrder + " * ("
                                    + "_" + constant + "_" + (i - 1) + " - "
                                    + "_" + constant + '_' + i + ") / ("
                                    + var.value + ")",
                                    "double"));
                }
                String lastVar = '_' + constant + "_" + (order - 1);
                diffEq(constant,
                        new GExpression(retardOrder + " * ("
                                + lastVar + " - "
                                + constant + ") / ("
                                + var.value + ")",
                                "double"));
            }
        }
        diffFlag = false;
        return "";
    }

    /**
     * scan(lista) stmt: recorre la lista con setPos(), valPos() y next(), y en
     * cada paso deja el mensaje actual en <b>_oMess</b>.
     *
     * @param listName nombre de la lista
     * @param statmScan instrucciones a ejecutar por cada mensaje
     * @return el código generado
     */
    public static String scan(String listName, String statmScan) {
        String code = "";
        if (!scanSymbols) {
            String coreCode;
            // The current message is exposed as _oMess and next() is appended after the user
            // statements. For a block body, the declaration goes after the first "{" and next()
            // goes before the last "}".
            if (!statmScan.startsWith("{")) {
                coreCode = "Message _oMess = (Message)" + listName + ".getDat();\n";
                coreCode += statmScan + "\n" + listName + ".next();";
                coreCode = "{\n" + indent(coreCode) + "}";
            } else {
                String ret = statmScan.replaceFirst("\\{",
                        "{\n"
                        + indent("Message _oMess = (Message)" + listName + ".getDat();\n"));
                coreCode = ret.substring(0,
                        ret.lastIndexOf("}")) + indent(listName + ".next();")
                        + "\n}";
            }
            code = "// SCAN\n" + listName + ".setPos();\n";
            code += "while(" + listName + ".valPos())" + coreCode;
        }
        sendtoOMess(false);
        return code;
    }

    /**
     *
     * @param normalizCode
     * @param exprPLst
     * @return el código gRnd.setSeed(...) en la sección network; en la
     * sección de acciones iniciales se agrega a setParametersCode
     */
    public static String seed(String normalizCode, String exprPLst) {
        if (!scanSymbols) {
            // In the init section the seed goes to setParameters. In network code it is emitted
            // inline.
            if (inInitSection) {
                setParametersCode += "gRnd.setSeed(" + normalizCode + ", " + exprPLst + ");\n";
                return "";
            }
            if (inNetworkSection) {
                return "gRnd.setSeed(" + normalizCode + ", " + exprPLst + ");\n";
            }
        }
        return "";
    }

    /**
     * Envía el mensaje actual (o _oMess) a los nodos indicados.
     *
     * @param nodes
     * @param typeSet
     * @param pointer
     *
     * @return
     */
    public static String sendto(String nodes, String typeSet, String pointer) {
        if (scanSymbols) {
            return "";
        }
        String localCode;

        // Node names arrive comma-separated and are re-spaced for the generated call.
        if (sendtoOMessFlag > 0) {
            localCode = "sendto(_oMess, " + nodes.replace(",", ", ");
        } else {
            localCode = "sendto(model.mess, " + nodes.replace(",", ", ");
        }
        if (!typeSet.isEmpty()) {
            localCode += ", List.position." + typeSet;
        }
        if (!pointer.isEmpty()) {
            localCode += pointer + " POINTER AUN NO IMPLEMENTADO!!!";
        }
        localCode += ")";
        // Inside REL the call is made on the REL node instead of the current node.
        if (getInRelCode()) {
            localCode = getRelNodeName() + "." + localCode;
        }

        return localCode;
    }

    /**
     *
     * @param name Name
     *
     * @return "name.solve()"
     */
    public static String solve(String name) {
        return name + ".solve()";
    }

    /**
     * La instrucción stat permite obtener los resultados estadísticos del
     * parcial de las replicaciones hasta ese momento desde el inicio de la
     * simulación o desde la última instrucción clrstat.
     *
     * @return
     */
    public static String stat() {
        // In network code, statistics are reached through the model field.
        if (inNetworkSection) {
            return miname + ".stat()";
        }
        return "stat()";
    }

    public static String stay(GExpression timeLapsus) {
        if (scanSymbols) {
            return "";
        } else {
            // STAY is only valid in R nodes. Anything else ends the process.
            if (!scope.searchSymbol(nodeName).isRNode()) {
                System.err.println("Error: La instruccion STAY sólo puede usarse en los nodos tipo R");
                System.exit(1);
            }
        }
        return "stay(" + timeLapsus.value + ")";
    }

    public static String stay(GExpression timeLapsus, String text) {
        if (scanSymbols) {
            return "";
        } else {
            if (!scope.searchSymbol(nodeName).isRNode()) {
                System.err.println("Error: La instruccion STAY sólo puede usarse en los nodos tipo R");
                System.exit(1);
            }
        }
        return "stay(" + timeLapsus.value + ", \"" + text + "\")";
    }

    /**
     * Sección %STATISTICS: arma el método statistics() del modelo.
     *
     * @param statList
     */
    public static void statistics(String statList) {
        // An empty section adds no statistics method at all.
        if (!statList.isEmpty()) {
            statisticCode = "/**\n"
                    + " * Statistics actions.\n"
                    + " */\n"
                    + "@Override\npublic final void statistics() {\n" + indent(statList) + "}";
        }
    }

    /**
     * state(model.mess) -> state({SERVER, CLIENT}, mess)...
     *
     * @param fgsCode
     * @return ""; el código se agrega a factCode
     */
    public static String state(String fgsCode) {
        // STATE code is appended to factCode rather than replacing it.
        factCode += fgsCode;
        factActive = false;
        return "";
    }

    /**
     * usar en vez de <b>break;</b>
     *
     * @return
     */
    public static String stopscan() {
        if (!scanSymbols) {
            if (nodeType != 'G') {
                System.err.println("Error: No se puede usar la instruccion STOPSCAN en el nodo " + nodeName + ","
                        + "\n\tporque es un nodo tipo " + nodeType + " y no es un nodo tipo G");
            }
            if (nodeType == 'G') {
                if (factActive) {// factActive es para las acciones de correr los operadores
                    System.err.println("Error: No se puede usar la instruccion STOPSCAN en las instrucciones asociadas a STATE");
                }
            }
        }
        // Same shape as beginscan: the flag is set, then the generated code returns.
        return "setScanFlag(false);\nreturn";
    }

    /**
     * SYNCHRONIZE: reúne en una lista los mensajes de la lista de entrada que
     * cumplen la condición hasta alcanzar la cantidad indicada y, si se
     * alcanza, ejecuta las instrucciones con cada uno de ellos.
     *
     * @param count cantidad de mensajes a sincronizar
     * @param condition condición que deben cumplir los mensajes
     * @param statMaster instrucciones a ejecutar con cada mensaje
     *
     * @return el código generado
     */
    public static String synchronize(String count, String condition,
            String statMaster) {

        String code = "/* SYNCHRONIZE(" + count + "," + condition + ")) */\n{\n";
        code += miname + ".setSync(false);\n";
        code += "List messLst = new List();\n";
        code += "messLst.add(" + miname + ".mess);\n";
        code += "getEL().initScan(getEL().getPos());\n";
        code += "Message _oMess = getEL().scan();\n";
        // Messages are collected until count is reached. Only then does each one become the
        // current message in turn while statMaster runs for it.
        code += "while(_oMess!=null && messLst.ll()<" + count + "){\n";
        // como el ultimo nro puede haber fallado por evaluacion de if
        // si se agrega ese mensaje y no es valido la lista quedará incompleta
        code += indent("if(" + condition + "){");
        code += indent(2, "messLst.add(_oMess);");
        code += indent("}");
        code += indent("_oMess = getEL().scan();\n");
        code += "}\n";
        code += "if(messLst.ll()==" + count + "){\n";
        code += indent(miname + ".setSync(true);");
        code += indent("while(messLst.ll()>0){");
        code += indent(2, "messLst.setPos();");
        code += indent(2, miname + ".mess = (Message)messLst.extract();");
        code += indent(2, statMaster);
        code += indent("}");
        code += "}\n}\n/* END SYNCHRONIZE --------------- */\n";
        return code;
    }

    /**
     * La instrucción tsim contiene la medida del tiempo de simulación que se
     * utilizará en cada replicación.
     *
     * @param simTIME
     *
     * @return
     */
    public static String tsim(GExpression simTIME) {
        if (!scanSymbols) {
            if (inInitSection) {
                // In the init section TSIM must be a numeric literal, because parseDouble reads
                // the raw text. "100" is registered as 100.0.
                double tsimIn = Double.parseDouble(simTIME.value);
                initParamCode += "addParam(" + tsimIn + ", \"TSIM\", \"Time of simulation\");\n";
                setParametersCode += "setTsim();\n";
                return "";
            }

            if (inNetworkSection) {
                return miname + ".setTsim(" + simTIME.value + ");\n";
            }
        }
        return "";
    }

    /**
     * No se puede usar <b>TRACE</b> en los nodos.
     *
     * @param endTrace true para empezar el traceo de las operaciones y false
     * para cortarlo.
     * @return
     */
    public static String trace(boolean endTrace) {
        if (scanSymbols) {
            // The first pass only records that TRACE appears, so the constructor opens the trace
            // file. Calls are emitted only in network code.
            traceFlag = true;
        } else {
            if (!inNetworkSection) {
                return "";
            }
            if (endTrace) {
                return "Glider.startTrace()";
            } else {
                return "Glider.traceOff()";
            }
        }
        return "";
    }

    /**
     * Declara un tipo enumerado y agrega a la tabla de símbolos cada uno de
     * sus valores.
     *
     * @param variable nombre del tipo
     * @param arrayList valores del tipo
     */
    public static void type(String variable, ArrayList<GExpression> arrayList) {
        if (scanSymbols) {
            Symb s = new Symb(variable, "enum");
            s.setSize("[" + arrayList.size() + "]");
            scope.addSymb(s);

            // Enum values are owned by the model class or by the current node class. Values of
            // Color declared in node Bank are declared in "Bank.Color".
            String owner = nodeName.isEmpty() ? mname
                    : nodeName.substring(0, 1).toUpperCase()
                    + nodeName.substring(1);
            // The list must have at least one value. The callers' expressions receive the enum
            // type as well.
            GExpression e = arrayList.get(0);
            Symb ss = new Symb(e.value, s.getName(), true);
            ss.setDeclaredIn(owner + '.' + s.name);
            scope.addSymb(ss);
            e.type = ss.getType();

            String value = e.value;
            for (int i = 1; i < arrayList.size(); i++) {
                e = arrayList.get(i);
                ss = new Symb(e.value, s.getName(), true);
                ss.setDeclaredIn(owner + "." + s.name);
                scope.addSymb(ss);
                e.type = ss.getType();
                value += ", " + e.value;
            }
            // The initial value lists the values in order, for example "RED, GREEN".
            s.setInitialValue(value);
        }
    }

    /**
     * DATA(<formato>: variable_ref: expr*) La instrucción DATA se puede usar
     * en en cualquier lugar dentro de las instrucción PRINT.
     * <br>
     *
     * @param lstFormat
     *
     * @return
     */
    public static String write(ArrayList<GExpression> lstFormat) {
        if (scanSymbols) {
            return "";
        }
        String errParam = formatCheck(lstFormat);
        if (!errParam.isEmpty()) {
            System.out.println("Error: los parámetros de FILE " + errParam);
        }

        String localCode = lstFormat.get(0).value;
        for (int i = 1; i < lstFormat.size(); i++) {
            localCode += ", " + lstFormat.get(i);
        }
        return "write(" + localCode + ")";
    }

    /**
     *
     * @param node Node
     *
     * @return ["<b>node</b>.getCap()", "double"]
     */
    public static GExpression getCap(String node) {
        if (!scanSymbols) {
            if (!scope.searchSymbol(node).isRNode()) {
                errorCntr++;
                System.err.println("Error " + errorCntr
                        + ": La función CAP solamente puede aplicarse a nodos tipo R");
            }
        }
        return new GExpression(new GExpression(node).value + ".getCap()", "double");
    }

    /**
     * Función que devuelve el DT de un nodo.
     *
     * @param node Node
     *
     * @return GExpression["node.getDt()", "double"]
     */
    public static GExpression getDT(String node) {
        if (!scanSymbols) {
            if (!scope.searchSymbol(node).isCNode()) {
                errorCntr++;
                System.err.println("Error " + errorCntr
                        + ": La función DT solamente puede aplicarse a nodos tipo C");
            }
        }
        return new GExpression(new GExpression(node).value + ".getDt()", "double");
    }

    /**
     * Ejecuta el getFree() del RNode node.
     *
     * @param node Node
     *
     * @return GExpression[node.getFree(), "double"]
     *
     */
    public static GExpression getFree(String node) {
        if (!scanSymbols) {
            String nodeName = "";
            // "model.bank[2]" is looked up as "Bank". The letter after "model." is uppercased and
            // the index is removed.
            if (node.startsWith("model.")) {
                // para un nodo global se asume que viene escrito de chico
                // generalmente va con minusuclas es un error pero se corrige aqui
                nodeName = node.substring(6, 7).toUpperCase()
                        + node.substring(7);
                if (nodeName.contains("[")) {
                    nodeName = nodeName.substring(0, nodeName.indexOf("["));
                }
            }
            Symb s2 = rootScope.searchSymbol(nodeName);
            if (s2 == null || !s2.isRNode()) {
                errorCntr++;
                System.err.println("Error " + errorCntr
                        + ": La función FREE solamente puede aplicarse a nodos tipo R");
                System.exit(1);
            }
        }
        return new GExpression(node + ".getFree()", "double");
    }

    /**
     *
     * @param node Node
     *
     * @return GExpression[node.getUsage(), "double"]
     */
    public static GExpression getUsage(String node) {
        if (!scanSymbols) {
            Symb s = scope.searchSymbol(node);
            if (s != null) {
                if (!s.isRNode()) {
                    errorCntr++;
                    System.err.println("Error"
                            + errorCntr
                            + ": La función USAGE solamente puede aplicarse a nodos tipo R");
                }
            }
        }
        return new GExpression(node + ".getUsage()", "double");
    }

    /**
     * Lista de mensajes del nodo actual.
     *
     * @param listType tipo de la lista
     *
     * @return
     */
    public static String messageList(String listType) {
        // The argument is the list type. The node is always the current one.
        return messageList(nodeName, listType);
    }

    /**
     *
     * node + "." + messListType
     *
     * @param node nombre del nodo
     * @param messageListType IL, EL
     *
     * @return Devuelve una expresión referente a las listas de los mensajes
     */
    public static String messageList(String node, String messageListType) {
        if (!scanSymbols) {
            Symb toSymb = scope.searchNodeSymbol(node);
            if (!toSymb.isNode()) {
                System.err.println("Error: " + node + " no es un Nodo Renrilio");
            } else if (messageListType.equals("EL") && !toSymb.hasEL()) {
                System.err.println("Error: " + node + " is type "
                        + toSymb.getType() + " and does not have Entry List (EL)");
            } else if (messageListType.equals("IL") && !toSymb.hasIL()) {
                System.err.println("Error: " + node + " is type "
                        + toSymb.getType() + " and does not have Internal List (IL)");
            } else {
                // Faltaría controlar OL
                if (inNetworkSection) {
                    if (!nodeName.equals(toSymb.name)) {
                        return node + ".get" + messageListType + "()";
                    } else {
                        return "get" + messageListType + "()";
                    }
                } else {
                    String subIndx = "";

                    if (node.contains("[")) {
                        subIndx = node.substring(node.indexOf("["));
                    }
                    return toSymb.getObjectName() + subIndx + ".get" + messageListType + "()";
                }
            }
            System.out.println("ACA NO SE DEBE LLEGAR");
        }
        return "";
    }

    /**
     * Cuerpo del nodo: si el fact está activo se guarda como fact, si no como
     * fscan.
     *
     * @param factLst
     */
    static void nodeBody(String factLst) {
        if (scanSymbols) {
            return;
        }

        // While fact is active the body becomes fact(). Otherwise a non-empty body becomes
        // fscan().
        if (factActive) {
            factCode = factLst;
        } else {
            if (factLst.length() > 0) {
                fscanCode = indent("@Override\npublic void fscan() " + factLst);
            }
        }
    }

    /**
     * Cabecera de un nodo: registra el símbolo del nodo en la primera lectura
     * y genera el constructor de la clase del nodo en la segunda.
     *
     * @param nodeName nombre del nodo
     * @param indxSize cantidad de nodos si es un arreglo, 0 si no lo es
     * @param mode tipo del nodo
     */
    static void nodeHead(String nodeName, int indxSize, String mode) {
        // The object name starts lowercase and the class name starts uppercase. "bank" gives nName
        // "bank" and class "Bank".
        String nName = nodeName.substring(0, 1).toLowerCase()
                + nodeName.substring(1);
        G2Java.nodeName = nName.substring(0, 1).toUpperCase()
                + nName.substring(1);
        nodeType = mode.charAt(0);
        if (scanSymbols) {
            Symb newNode = new Symb(G2Java.nodeName, mode);
            newNode.setDeclaredIn(miname);

            // Inside its own scope, the node symbol is added to the parent scope so siblings can
            // see it. That scope is renamed after the node and linked to it.
            if (scope != rootScope) {
                scope.setName(nName);
                scope.setNodeSymb(newNode);
                scope.getParent().addSymb(newNode);
                scope.setName(nName);
                newNode.setNodeScope(scope);
            } else {
                scope.addSymb(newNode);
            }

            // A node array is typed mode + "[]" with dimension 1 and its size kept as "[n]".
            if (indxSize == 0) {
                newNode.setDimension(0);
            } else {
                newNode.setType(mode + "[]");// si es un arreglo de nodos se lo considera un arreglo
                newNode.setDimension(1);
                newNode.setSize("[" + indxSize + "]");
            }
            newNode.setDeclaredIn(miname);
        } else {
            String indStr = "Model m";
            cnstrCode = "";

            // Array nodes get an extra int ino constructor argument that is passed to super.
            if (indxSize == 0) {
                cnstrCode += "    " + G2Java.nodeName + "(" + indStr + ") {\n";
                cnstrCode += "        super(\"" + nName + "\", '" + mode + "', m);\n";
            } else {
                indStr += ", int ino";
                cnstrCode += "    " + G2Java.nodeName + "(" + indStr + ") {\n";
                cnstrCode += "        super(\"" + nName + "\", ino, '" + mode + "', m);\n";
            }
            cnstrCode += indent(2, miname + " = m;");

            // C nodes register every Cont of their scope as an equation in the constructor.
            if (mode.equals("C")) {
                for (Symb contSymb : scope.buildContList()) {
                    cnstrCode += indent(2, "this.addEqs(" + contSymb.getName() + ");\n");
                }
            }

            cnstrCode += indent("}");

            // Per-node buffers are reset here at the start of each node in the code pass, because
            // writeNodeCode clears only some of them.
            factCode = "";
            fscanCode = "";
            fReciveCode = "";
            preemptionCode = "";
            // I, C and A nodes start with fact active, so their body goes to fact(). Other nodes
            // get fscan().
            factActive = mode.equals("I") | mode.equals("C") | mode.equals("A");
        }
    }

    /**
     * La sección TITLE establece el titulo del proyecto de simulación. En
     * esta sección se admite un comentario, DESCRIPCIÓN DEL MODELO, que sirve
     * para identificar el proyecto y que se escribirá como parte de la
     * información de salida.
     *
     * @param name Nombre del archivo del modelo
     */
    static void processTitleSection(String name) {
        boolean endTITL = false;
        description = "";
        try {
            BufferedReader in = new BufferedReader(new FileReader(name));
            String line;

            // Only lines after the one starting with TITLE are read, and the TITLE line itself is
            // skipped. The first following line is the title and the rest are description, up to a
            // line starting with a section keyword.
            while ((line = in.readLine()) != null) {
                if (endTITL) {
                    if (line.toUpperCase().startsWith("INIT")
                            || line.toUpperCase().startsWith("NETWORK")
                            || line.toUpperCase().startsWith("DECL")
                            || line.toUpperCase().startsWith("END.")) {
                        break;
                    } else if (title.isEmpty()) {
                        title = line;
                    } else {
                        description += line + "\n";
                    }
                }

                if (line.toUpperCase().startsWith("TITLE")) {
                    endTITL = true;
                }
            }
            // When no description lines follow, the title is replaced by "Untitled" and a default
            // description is used. As a result description is never empty after a successful read,
            // and main always writes Readme.txt.
            if (description.isEmpty()) {
                title = "Untitled";
                description = "    No description\n";
            }

            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
