/*
 * Wraps a variable's name with its symbol and a type copied from that symbol; setType may replace
 * the type, and getType prefixes it with the model name while the network section flag is set.
 */
package renrilio.gcompiler;

public class GVariable {
	// Parse information
	private String value;
	private String type;
	public  Symb   symbol;

	GVariable(String v, Symb symb){
		value = v; 
		symbol = symb;
		// Si el símbolo es un nodo, _value_ se escribe con la inicial en minúscula.
		if(symbol.isNode())
			value = value.substring(0, 1).toLowerCase() + value.substring(1); 
		type = symbol.type;
	}
	
	public boolean isCont(){
		return type.equals("Cont");
	}

	public boolean isRNode(){
		return type.equals("R");
	}

	public String getType() {
		String res = type;
		// Only non-node types other than boolean, int, double and String get the prefix, so a type
		// Pieza becomes the model name followed by ".Pieza".
		if(G2Java.inNetworkSection && !type.equals("boolean") && !type.equals("int") && 
					!type.equals("double") && !type.equals("String") && !symbol.isNode()) 
			res = G2Java.mname + "." + type;
		return res;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setType(String type) {
		if(!symbol.type.equals(type)) {
			System.out.println("OJO EL TIPO DE LA GVariable " + value + " SERÁ DIFERENTE A LA DEL Symb " + symbol); 
		}
		this.type = type;
	}
	
	public String toString() {
		return value;
	}
}
