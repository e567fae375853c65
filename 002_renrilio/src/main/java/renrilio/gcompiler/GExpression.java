package renrilio.gcompiler;

import java.util.ArrayList;

/**
 * A translated expression: value holds the generated Java text and type holds its G type name.
 */
public class GExpression {
	public String value; 
	public String type;
	
	// Constructor de una expresión, que es un Symb
	GExpression(String name){
		Symb symb = G2Java.scope.searchSymbol(name);
		if (symb != null) {
			type = symb.getType();
			value = symb.buildValue(G2Java.nodeName, name);
		} else if (G2Java.scanSymbols) {
			// While scanning symbols the name may be declared further on: it stands for itself,
			// untyped.
			value = name;
			type = "";
		} else {
			// An unknown name is reported at the parser's token and ends the build.
			G2Java.parserRef.report_fatal_error("En el ámbito " + G2Java.scope.getName() + " no hay un símbolo para el identificador " + name, null);
		}
	}

	// Constructor de una expresión, que incluye un acceso a Arreglos 
	// Para Array, List y Map
	GExpression(String name, ArrayList<String> indexes){
		Symb symb = G2Java.scope.searchSymbol(name);
		String indexesStr = "";     
		for (String index : indexes) indexesStr += "[" + index + "]";

		if (symb != null) { 
			value = symb.buildValue(G2Java.nodeName, name + indexesStr);
			type = symb.getType();
			// Each index removes the last bracket pair from the type, so "int[][]" with one index
			// gives "int[]". The value is still built while scanning symbols.
			if (!G2Java.scanSymbols)
				for (int i = 0; i < indexes.size(); i++) 
					type = type.substring(0, type.lastIndexOf("["));
		} else {
			if (!G2Java.scanSymbols) {
				G2Java.parserRef.report_fatal_error("No hay un símbolo para el identificador " + name + indexesStr, null);
			}
		}
	}

	
	// Constructor de una expresión genérica, que incluye un tipo y un valor
	GExpression(String v, String t){
		value = v; 
		type  = t;
	}
	
	// true, si la expresión es un enumerado
	public boolean isEnum(){
		return getType().equals("enum"); 
	}
	
	// true, si la expresión es un elemento de enumerado
	public boolean isEnumItem(){
		// Only the part after the last dot is looked up, so "M.Color" searches for "Color". The
		// result is true only if that symbol is declared as an enum.
		String temp = getType(); 
		if(temp.contains("."))
			 temp = temp.substring(temp.lastIndexOf('.')+1); 
		
		Symb s = G2Java.scope.searchSymbol(temp); 
		if (s != null) 
			return s.getType().equals("enum"); 
		return false;
	}
	
	// true, si la expresión es Logica
	public boolean isLogExpr() {
		return type.equals("boolean");
	}

	// true, si la expresión es entera
	public boolean isIntExpr() {
		return type.equals("int");
	}

	// true, si la expresión es tipo long
	public boolean isLongExpr() {
		return type.equals("long");
	}

	// true, si la expresión es Num
	public boolean isNumExpr() {
		return this.isIntExpr() || this.isLongExpr() || type.equalsIgnoreCase("double") || type.equalsIgnoreCase("Cont");
	}

	// true, si la expresión es Str
	public boolean isStrExpr() {
		return type.equals("String"); 
	}

	// true, si la expresión es Node
	public boolean isNodExpr() {
		return type.equals("G") || type.equals("L") || type.equals("I") || type.equals("D") || type.equals("E") ||
			   type.equals("R") || type.equals("C") || type.equals("A") || type.equals("O"); 
	}
	
	public String getOutputFormat() {
		switch(type) {
			case "int":
				return "%d"; 
			case "double":
				return "%g"; 
			case "String":
				return "%s";	
			case "Cont": 
				return "%g";
			default:
				return "?" + type + "?";
		}
	} 
	
	public String getType() { return type; }
	
	public String getValue() { return value; }
	
	public String toString() {return value; }
}
