package renrilio.gcompiler;

import java.util.ArrayList;

/**
 * An entry of the symbol table (see Scope): a variable, constant, parameter, message field, node,
 * continuous state (Cont), function, G-function, enumeration or enumeration value of the model.
 * Besides its name and type it knows the Java text that declares it in the model class and the Java
 * text that reads it from the class being written (the model or a node).
 */
public class Symb {
    String name;
    String type;
    private String initialValue = "";
    private String modifier = "";
    private int line;
    private int column;
    private boolean global;          // atributo del modelo predefinido (TIME, TSIM)
    private boolean parameter;
    private String messageNode = ""; // nodo I cuyos mensajes llevan este campo
    private boolean enumItem;
    private Method method;
    private Scope declaredIn;
    private String owner = "";       // "Model.Color" para un valor de enumerado, clase dueña si no
    private Scope nodeScope;
    private ArrayList<String> odeStates = new ArrayList<>();
    private int dimension;
    private String size = "";

    public Symb(String name, String type, String initialValue, int line, int column,
            boolean global, boolean parameter) {
        this.name = name;
        this.type = type;
        this.initialValue = initialValue;
        this.line = line;
        this.column = column;
        this.global = global;
        this.parameter = parameter;
    }

    public Symb(String name, String type) {
        this(name, type, "", -1, -1, false, false);
    }

    /**
     * A field of the messages created by the I node nodeName.
     */
    public Symb(String field, String type, String nodeName) {
        this(field, type);
        messageNode = nodeName;
    }

    /**
     * A symbol whose type is given later with setType.
     */
    public Symb(String name, int line, int column) {
        this(name, "", "", line, column, false, false);
    }

    /**
     * A value of the enumeration enumName.
     */
    public Symb(String value, String enumName, boolean enumItem) {
        this(value, enumName);
        this.enumItem = enumItem;
    }

    public String getName() {
        return name;
    }

    /**
     * The type of the symbol. A value of an enumeration, and a symbol whose type is an enumeration,
     * are typed with the class that declares it, as in "Model.Color".
     */
    public String getType() {
        if (enumItem && !owner.isEmpty()) {
            return owner;
        }
        String base = baseType();
        if (declaredIn != null && !base.isEmpty() && !isAnEnum()) {
            Symb t = declaredIn.searchSymbol(base);
            if (t != null && t != this && t.isAnEnum()) {
                return G2Java.mname + "." + type;
            }
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassName() {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    public String getObjectName() {
        return name.substring(0, 1).toLowerCase() + name.substring(1);
    }

    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    /**
     * @param i index of the dimension, from 0
     * @return the text of the size of dimension i ("3" for "[3][4]" and 0), or ""
     */
    public String getSize(int i) {
        String[] dims = size.replace("]", "").split("\\[");
        return (i + 1 < dims.length) ? dims[i + 1] : "";
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getInitialValue() {
        return initialValue == null ? "" : initialValue;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setParameter(boolean parameter) {
        this.parameter = parameter;
    }

    public boolean isAParameter() {
        return parameter;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setDeclaredIn(Scope scope) {
        declaredIn = scope;
    }

    public void setDeclaredIn(String owner) {
        this.owner = owner;
    }

    public Scope getDeclaredIn() {
        return declaredIn;
    }

    public void setNodeScope(Scope scope) {
        nodeScope = scope;
    }

    public Scope getNodeScope() {
        return nodeScope;
    }

    public void addODEsState(String state) {
        odeStates.add(state);
    }

    private String baseType() {
        return type.indexOf('[') < 0 ? type : type.substring(0, type.indexOf('['));
    }

    // Letra del tipo de nodo, o 0 si el símbolo no es un nodo
    private char nodeLetter() {
        String base = baseType();
        if (base.length() == 1 && "GLIDERCAO".indexOf(base.charAt(0)) >= 0) {
            return base.charAt(0);
        }
        return 0;
    }

    public boolean isNode() {
        return nodeLetter() != 0;
    }

    public boolean isCNode() {
        return nodeLetter() == 'C';
    }

    public boolean isRNode() {
        return nodeLetter() == 'R';
    }

    public boolean isINode() {
        return nodeLetter() == 'I';
    }

    /**
     * Nodes that keep an Entry List: R, G, L, D and E.
     */
    public boolean hasEL() {
        return isNode() && "RGLDE".indexOf(nodeLetter()) >= 0;
    }

    /**
     * Nodes that keep an Internal List: R and L.
     */
    public boolean hasIL() {
        return isNode() && "RL".indexOf(nodeLetter()) >= 0;
    }

    public boolean isCont() {
        return baseType().equals("Cont");
    }

    public boolean isAMessageField() {
        return !messageNode.isEmpty();
    }

    public boolean isAnEnum() {
        return type.equals("enum");
    }

    public boolean isAnEnumMap() {
        return type.startsWith("EnumMap");
    }

    public boolean isFreqTable() {
        return type.equals("FreqTable");
    }

    public boolean isPrintStream() {
        return type.equals("PrintStream");
    }

    /**
     * A variable or constant of the model class (neither a parameter, a node, a function nor an
     * enumeration).
     */
    public boolean isAnAtribute() {
        return !parameter && method == null && !isNode() && !isAnEnum() && !enumItem
                && !isAnEnumMap() && !isAMessageField() && !isFreqTable() && !isPrintStream()
                && !type.isEmpty();
    }

    /**
     * Declared at model level, so node classes reach it through the field "model".
     */
    public boolean isGlobal() {
        return global || (declaredIn != null && declaredIn.isRoot());
    }

    /**
     * @return the Java declaration of the symbol as a member of the model class, ending in a new
     * line
     */
    public String getDeclaration() {
        if (isAnEnum()) {
            return "enum " + name + " {" + getInitialValue() + "}\n";
        }
        if (method != null && method.isGFunction()) {
            return gFunctionPointsDeclaration();
        }
        if (isNode()) {
            if (dimension == 0) {
                return getClassName() + " " + getObjectName() + ";\n";
            }
            return getClassName() + "[] " + getObjectName() + " = new " + getClassName() + size + ";\n";
        }
        if (isCont()) {
            return type.equals("Cont") ? getContDeclaration(0) : "Cont[] " + name + ";\n";
        }
        String base = baseType();
        int dims = type.length() - type.replace("[", "").length();
        String decl = (modifier.isEmpty() ? "" : modifier + " ") + base + "[]".repeat(dims) + " " + name;
        if (!getInitialValue().isEmpty()) {
            decl += " = " + getInitialValue();
        } else if (dims > 0 && !size.isEmpty()) {
            decl += " = new " + base + size;
        }
        return decl + ";\n";
    }

    /**
     * @param p size of the array of states, 0 for a single state
     * @return the declaration of a continuous state, with its initial value
     */
    public String getContDeclaration(int p) {
        if (p == 0) {
            String ic = getInitialValue().isEmpty() ? "0" : getInitialValue();
            return "Cont " + name + " = new Cont(\"" + name + "\", " + ic + ");\n";
        }
        return "Cont[] " + name + " = new Cont[" + p + "];\n";
    }

    /**
     * The points "x,y x,y ..." of a G-function as the arrays name_X and name_Y that its method
     * reads. A DISC function keeps its argument and result types; the others use double.
     */
    public String gFunctionPointsDeclaration() {
        String xType = "double";
        String yType = "double";
        if (method != null && method.fType.equals("disc")) {
            xType = method.parType[0];
            yType = type;
        }
        String xs = "";
        String ys = "";
        for (String point : getInitialValue().trim().split("\\s+")) {
            int c = point.indexOf(',');
            if (c > 0) {
                xs += ", " + point.substring(0, c);
                ys += ", " + point.substring(c + 1);
            }
        }
        return xType + "[] " + name + "_X = {" + xs.replaceFirst(", ", "") + "};\n"
                + yType + "[] " + name + "_Y = {" + ys.replaceFirst(", ", "") + "};\n";
    }

    /**
     * The Java text that reads the symbol from the class being written.
     *
     * @param nodeName the node whose class is being written, "" for the model class
     * @param refText the reference as written in the model, indices included ("a[i]")
     */
    public String buildValue(String nodeName, String refText) {
        if (isAMessageField()) {
            return messageFieldValue(G2Java.getMessage());
        }
        if (enumItem) {
            return getType() + "." + name;
        }
        // dentro de una ecuación diferencial el estado es la variable local de rhs()
        if (isCont() && G2Java.diffFlag) {
            return refText;
        }
        String ref = refText;
        if (isNode()) {
            ref = ref.substring(0, 1).toLowerCase() + ref.substring(1);
        }
        if (isCont()) {
            ref += ".getState()";
        }
        if (!nodeName.isEmpty() && (isGlobal() || isCont())) {
            ref = G2Java.miname + "." + ref;
        }
        return ref;
    }

    /**
     * The Java text that calls the procedure varName from the class being written.
     */
    public String buildVarValue(String nodeName, String varName) {
        if (!nodeName.isEmpty() && isGlobal()) {
            return G2Java.miname + "." + varName;
        }
        return varName;
    }

    private String messageFieldValue(String message) {
        String get = message + ".getValue(\"" + name + "\")";
        switch (type) {
            case "int":
                return "((Number) " + get + ").intValue()";
            case "long":
                return "((Number) " + get + ").longValue()";
            case "double":
                return "((Number) " + get + ").doubleValue()";
            case "boolean":
                return "((Boolean) " + get + ")";
            case "char":
                return "((Character) " + get + ")";
            default:
                return "((" + getType() + ") " + get + ")";
        }
    }

    public String toString() {
        return name + " : " + type + (size.isEmpty() ? "" : " " + size)
                + (getInitialValue().isEmpty() ? "" : " = " + getInitialValue())
                + (declaredIn == null ? "" : "  [" + declaredIn.getName() + "]")
                + (parameter ? " param" : "") + (isAMessageField() ? " field of " + messageNode : "")
                + (line >= 0 ? " (" + (line + 1) + ", " + (column + 1) + ")" : "");
    }
}
