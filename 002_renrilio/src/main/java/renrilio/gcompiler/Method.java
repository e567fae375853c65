package renrilio.gcompiler;

import java.util.ArrayList;

/**
 * Each instance of this class represents a function symbol (@see Symb).
 */
public class Method {
	int nParams;		// The number of input parameters in the method.
	String[] parType;	// The type of each parameter of  the method.
	public String fType;		// The Gfunction name {freq, polyg, spline, stair, disc}
	Symb s;		// Corresponding symbol;
	String code = "";          
	String paramsDecl = "";

	
	
	/**
	 * Method constructor for methods without any parameters.
	 * Ex: freq()     
	 * @param symbol
	 * @param type
	 */
	public Method(Symb symbol, String type) {
		this(symbol, type, "");
	}
	
	/**
	 * Accepts at most one parameter. A null or empty paramType means no parameters, and parType
	 * then stays null. A "disc" function sets G2Java.hashMapFlag because its generated code
	 * declares a HashMap.
	 */
	public Method(Symb s, String type, String paramType) {
		this.s = s;
		if (paramType == null || paramType.isEmpty()){
			nParams = 0; 
		} else {
			nParams = 1; 
			parType = new String[1];
			parType[0] = paramType;
		}
		fType = type;  		
		if (fType.equals("disc")) G2Java.hashMapFlag = true;
	}
	
	/**
	 * Method constructor, only dealing with parameter type
	 * and function type.
	 * Ex: stair(double x), disc(double y), freq()     
	 * @param sym
	 * @param ftype
	 * @param params
	 */
	public Method(Symb sym, String ftype, ArrayList<String[]> params) {
		s = sym;
		if (params == null || params.isEmpty()){
			nParams = 0; 
		} else {
			nParams = params.size(); 
			parType = new String[nParams];
			for(int i = 0; i < params.size(); i++){
				parType[i] = params.get(i)[0];
			} 
		}
		fType = ftype;  		
		if (fType.equals("disc")) G2Java.hashMapFlag = true;
	}

	public String toString() { 
		return s.type + " " + fType + " " + s.name + "(" + parType + ")"; 
	}
	
	public boolean isGFunction() {
		return fType.equals("freq")   || fType.equals("disc")  || fType.equals("polyg") || 
			   fType.equals("spline") || fType.equals("stair");
	} 
	
	/**
	 * Builds the code (translates/transforms function definition)
	 * according to the type of function. 
	 * @return the generated code
	 */
	String buildCode(){
		// G-functions that are not parameters get their point arrays declared ahead of the body,
		// because the body reads name_X and name_Y. Other fTypes return code unchanged.
		if (!s.isAParameter() && isGFunction()) code = s.gFunctionPointsDeclaration() + code;
		switch(fType){
		case "freq":   
			return code + buildFreqCode();
		case "disc": 
			return code + buildDiscCode();
		case "polyg":  
			return code + buildPolygCode();			
		case "spline": 
			return code + buildSplineCode();			
		case "stair":  
			return code + buildStairCode();
		}
		
		return code;
	}

	/**
	 * Requires one parameter. int and double are boxed to Integer and Double for the HashMap type
	 * arguments. The map is filled from name_X and name_Y on the first call, guarded by
	 * nameSetUpFlag.
	 */
	private String buildDiscCode(){
		String rType = this.s.type; 
		String pType = this.parType[0]; 
		if(pType.equals("double")) 	pType = "Double"; 
		else if(pType.equals("int"))	pType = "Integer"; 
		if(rType.equals("double")) 	rType = "Double"; 
		else if(rType.equals("int"))	rType = "Integer"; 

		String res = "";
		res += "HashMap<" + pType + "," + rType + "> " + this.s.name + " = new HashMap<" + pType + "," + rType + ">();\n"; 
		res += "public boolean " + this.s.name + "SetUpFlag = false;\n"; 
		res += this.s.type + " " + this.s.name + "(" + this.parType[0] + " x){\n"; 
		res += G2Java.indent("if(!" + this.s.name + "SetUpFlag) {"); 
		res += G2Java.indent(2, "for(int _i=0; _i<" + this.s.name + "_X.length; _i++) " + 
					this.s.name + ".put(" + this.s.name + "_X[_i], " +  this.s.name + "_Y[_i]);"); 
		res += G2Java.indent(2, this.s.name + "SetUpFlag = true;"); 
		res += G2Java.indent("}\nreturn (" + this.s.type + ")" + this.s.name + ".get(x);"); 
		res += "}\n"; 

		return res;
	}

		/**
	 * Builds the freq function code
	 */ 
	private String buildFreqCode(){
		String res = "";
		res += s.type + " " + s.name + "(){\n";
		// freq takes no argument, and its result is cast to the symbol's declared type.
		res += G2Java.indent("return (" + s.type + ")freq(" + s.name + "_X, " + s.name + "_Y);"); 
		res += "}";
		return res;
	}
	/** Construir código para método Gfunction 
	 *  de tipo polyg */
	private String buildPolygCode(){
		String res = "";
		res += "public double " + s.name + "(double x){\n";
		res += G2Java.indent("return polyg(x, " + s.name + "_X, " + s.name + "_Y);"); 
		res += "}"; 
		return res;
	}

	/** Construir código para método Gfunction
	 *  de tipo spline */
	private String buildSplineCode(){
		String res = "";
		// There is one coefficient per interval, one fewer than the points, so 5 points give 4
		// entries.
		res += "double[] " + s.name + "_A = new double[" + s.name + "_X.length - 1];\n"; 
		res += "double[] " + s.name + "_B = new double[" + s.name + "_X.length - 1];\n"; 
		res += "double[] " + s.name + "_C = new double[" + s.name + "_X.length - 1];\n";
		res += "public boolean " + s.name + "SetUpFlag = false;\n";
		res += "public double " + s.name + "(double x){\n";
		// The flag takes the return value of splineSetUp, so a false result repeats the setup on
		// the next call.
		res += G2Java.indent("if(!" + s.name + "SetUpFlag) {\n" + 
					G2Java.indent(s.name + "SetUpFlag = splineSetUp(" + s.name + "_X, " +
						  s.name + "_Y, " + s.name + "_A, " + s.name + "_B, " + s.name + "_C);") + 
					"}");
		res += G2Java.indent("return spline(x, " + s.name + "_X, " + s.name + "_Y, " + 
							s.name + "_A, " + s.name + "_B, " + s.name + "_C);") + "}\n"; 

		return res;
	}

	/** Construir código para método Gfunction 
	 *  de tipo stair */
	private String buildStairCode(){
		String res = "";
		res += "public double " + s.name + "(double x){\n";
		res += G2Java.indent("return stair(x, " + s.name + "_X, " + s.name + "_Y);");
		res += "}"; 
		return res;
	}
}
