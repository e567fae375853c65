package renrilio.gcompiler;

import java.util.ArrayList;

/**
 * Scope - is either a model level, activity level, a process level, a network level or a node level. 
 * 		   Since a process can use local scopes, a scope has a parent scope and any number of children
 * 		   scopes. The local scope of the node includes the attributes, nodes, and parameters. If any of
 * 		   the symbols belongs to a scope local to the level is because it is a declared parameter 
 * 		   (formal) of a procedure.
 */
public class Scope {
	private String name;
	private int line;
	private int column;
	private ArrayList<Symb> symbList;
	private Scope parent;
	private ArrayList<Scope> children; 
	private int index;
	private Symb nodeSymb;
	
	// Constructors
	public Scope(String name, int line, int column){
		this(null, name, line, column);
	}

	/**
	 * The new scope registers itself in the parent's children list; the root has no parent.
	 */
	public Scope(Scope parent, String name, int line, int column){
		this.parent = parent;
		this.line = line;
		this.column = column;
		if(parent != null) { parent.children.add(this); }
		this.name = name;
		symbList = new ArrayList<Symb>();
		children = new ArrayList<Scope>();
		nodeSymb = null; 
	}

	/* Public Methods */ 
	boolean addSymb(Symb s) {
		// A name already present in this scope is rejected with false. Names in ancestor scopes
		// are not checked, so inner scopes may shadow them.
		if(getLocalSymb(s.name) != null) return false;
		s.setDeclaredIn(this);
		return symbList.add(s);
	}
	
	Symb getLocalSymb(String name) {
		for(int i = 0; i < symbList.size(); i++) {
			Symb s = symbList.get(i);
			if (s.name.equals(name))
				return s;
		}
		return null;
	}

	// true si el símbolo está en este ámbito o en alguno de sus ancestros,
	// sin pasar del ámbito de nodo más cercano.
	public boolean symbIsLocal(Symb s){
		// Buscar por el símbolo en cada uno de los scopes
		boolean found = false; 

		// Matches by identity, not by name.
		for (Symb symbol : symbList)
			if (symbol == s) return true; 
		
		// The upward walk stops at the first node scope or at the root. That node scope's own
		// symbols are still checked.
		if (!isNode() && !isRoot()) 
			found = parent.symbIsLocal(s); 

		return found; 
	}

	// Returns this node hierarchical level. 
	public int getLevel(){ 
		if (isRoot()) return 0;
		// The root is level 0, and each child is one more than its parent.
		return (parent.getLevel() + 1); 
	}

	public boolean isNode(){
		return (nodeSymb != null);
	}

	public boolean isRoot(){
		return (parent == null);
	}

	public String getLabel(){
		return getLabel("");
	}

	private String getLabel(String res){
		// Names are joined from the root down with ":", for example "M:P:N".
		if(isRoot()) return name;
		return parent.getLabel(res) + ":" + name;
	}

	
	// Methods
	public int getColumn() {
		return this.column;
	}
	
	public int getLine() {
		return this.line;
	}
	
	public String getName() {
		return this.name;
	}
	
	public Scope getParent() {
		return this.parent;
	}
	
	public String getParentName() {
		if (this.parent == null) return "null";
		else return this.parent.name;
	}
	
	
	public Scope getChild(int line, int column){
		for(int i = 0; i < children.size(); i++){
			Scope s = children.get(i);
			// Children are identified by the line and column where they start; the first match
			// wins.
			if(s.line == line && s.column == column)
				return s;
		}
		return null;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public Symb getNodeSymb() {
		if(!isNode()){
			System.out.println("Error: En getNodeSymb(), el ámbito " + name + " no es un nodo");
			return null;
		}
		return nodeSymb;
	}

	/**
	 * Collects Cont symbols in declaration order. An empty list is still returned after a message.
	 */
	public ArrayList<Symb> buildContList(){
		ArrayList<Symb> conts = new ArrayList<Symb>();
		for(int i = 0; i < symbList.size(); i++)
			if (symbList.get(i).isCont())  conts.add(symbList.get(i));
		if(conts.isEmpty()) { 
			System.err.println("Empty list"); 
			System.err.println("	5 No encontre a ningun Cont");
		}
		return conts;
	}
	
	public String buildStateDecl(int cType, String size) {
		String stateDecl="";
		int k = 0; 
		for(int i = 0; i < symbList.size(); i++)   if (this.symbList.get(i).isCont()) {
			k++;
			if (cType == 0) {
				stateDecl += this.symbList.get(i).getContDeclaration(0);
			} else {
				// The number between the first character and the first "]" is parsed, so "[10]"
				// gives 10. Text that is not numeric throws NumberFormatException. cType 0 passes
				// 0.
				int p = Integer.parseInt(size.substring(1, size.indexOf("]")));
				stateDecl += this.symbList.get(i).getContDeclaration(p);
			}
		}
		// Requires this scope to be a node scope, since nodeSymb is dereferenced.
		return "// " + k + " Continous variables of " + this.nodeSymb.getClassName() + "\n" + stateDecl; 
	}
	
	/**
	 * Translates a EnumMap field to a Java static block. Let´s say the enumerated of the model is: 
	 * <pre>
	  {@code  enum (N, Si);}
	 * </pre>
	 * And the declared EnumMap was: 
	 * <pre>	
	  	{@code  EnumMap (N --> 3, Si --> 9) vidaUtil;}  
	 * </pre>
	 * So, the EnumMap will be ensembled into a static block in the network class:  
	 * <pre>	
	  	{@code  // EnumMaps \n
	  	static { \n    
	  	 	vidaUtil = new EnumMap<Pregunta_12_9bis, Integer>(Pregunta_12_9bis.class); \n
	        vidaUtil.put(Pregunta_12_9bis.N,  3); \n
	        vidaUtil.put(Pregunta_12_9bis.Si, 9); \n	}   
	 * </pre>

	 * @return 
	 */
	public String enumMapsInit() {
		String res = ""; 
		for(Symb sym : symbList)   if (sym.isAnEnumMap()) {
			// The enum name is the text between the first '[' and ']' of the map's type. Enum
			// values and initial values are paired by position after splitting on ", ". If the
			// counts differ, that map produces no put lines.
			Symb enumSymb = searchSymbol(sym.getType().substring(sym.getType().indexOf('[') + 1, sym.getType().indexOf(']')));  
			String[] values = enumSymb.getInitialValue().split(", "); 
			String[] initValues = sym.getInitialValue().split(", "); 
			if(values.length == initValues.length) {
				for(int j = 0; j< values.length; j++) 
					res += sym.getName() +  ".put(" + enumSymb.getName() + "." + values[j] + ", " + initValues[j] + ");\n"; 
			}
			else System.err.println("Error: NO SE PUDO CREAR EL EnumMap"); 
		}
		return res;
	}

	/** 
	 * Builds the parameter list of the node constructor: the model
	 * and, for continuous nodes, its Cont variables.
	 */
	public String nodeCnstDeclParams(String pScopeN) {
		// The model comes first, then the Cont variables in symbol-list order, the same order
		// nodesInstantiate passes them.
		String ps = G2Java.mname + " m"; 
		if(nodeSymb.isCNode()){
			for(Symb s : symbList) if(s.isCont()) ps += ", Cont" + s.getClassName() + " " + s.getName();  
		}
		return ps; 
	}
	
	/** Builds the code that instantiates the nodes declared in this scope.
	 *  @return the instantiation code
	 */

	public String nodesInstantiate() {
		String init = "";
		for (int i = 0; i < symbList.size(); i++) {
			Symb s = symbList.get(i);
			if (s.isNode()) { 
				// Dimension 0 means a single object. Otherwise an array is filled over getSize(0),
				// with _i passed as the second constructor argument.
				if (s.getDimension() == 0) { 
					init += s.getObjectName() + " = new " + s.getClassName() + "(this";
					if (s.isCNode()) for(Symb aux : s.getNodeScope().symbList) 
						if(aux.isCont()) init += ", " + aux.name; 
					init += ");\n"; 
				}
				else {
					init += "for(int _i=0; _i<" + s.getSize(0) + "; _i++){\n";
					if (!s.isCNode()) init += G2Java.indent(s.getObjectName() + "[_i] = new " + s.getClassName() + "(this, _i);");
					else {
						init += "//AUN NO SE TRATAN NODOS CONTINUOS MULTIPLES\n"; 
						String inst = s.getObjectName() + "[_i] = new " + s.getClassName() + "(this, _i"; 
						for(Symb aux : s.getNodeScope().symbList) if(aux.isCont()) inst += ", " + aux.name + "[_i]"; 
						inst += ");"; 
						init += G2Java.indent(inst); 
					}
					init += "}\n"; 
				}
			}	
		}
		return init;
	}

	public void setIndex(int i) {
		this.index = i;
	}
	
	public void setName(String n) {
		this.name = n;
	}
	
	public void setNodeSymb(Symb s) {
		nodeSymb = s;
	}

	public void setParent(Scope scope) {
		parent = scope;
	}

	/**
	 * Searches for a symbol, but only in nodes
	 * @param name the symbol name to be searched.
	 * @return the symbol if has been found or null
	 * otherwise.
	 */
	public Symb searchNodeSymbol(String name) {
		// Cleans the name the same way as searchSymbol and also upper-cases its first letter, so
		// "m.node[2]" looks up "Node". An empty name after trimming throws.
		int index = name.indexOf("[");
		if (index != -1) name = name.substring(0, index);
		index = name.lastIndexOf(".");
		if (index != -1) name = name.substring(index + 1, name.length());
		name = name.substring(0, 1).toUpperCase() + name.substring(1);
		return searchSymbol(name);
	}
	
	/**
	 * Searches for a symbol
	 * @param name the symbol name
	 * @return the symbol instance if has been found or null otherwise. 
	 */
	public Symb searchSymbol(String name) { 
		// Drops any index and qualifier, so "a.b[3]" looks up "b". Nearer scopes are searched
		// first, so inner declarations shadow outer ones.
		int index = name.indexOf("[");
		if (index != -1) name = name.substring(0, index);
		index = name.lastIndexOf(".");
		if (index != -1) name = name.substring(index + 1, name.length());

		//Searches for the symbol from this scope to the upper ones. 
		for(Scope scope = this; scope != null; scope = scope.parent)
			for(int i = 0 ; i < scope.symbList.size(); i++){
				Symb s = scope.symbList.get(i);
				if (s.name.equals(name)) return s;
			}
		return null;
	}

	/**
	 * Returns a representation for this scope
	 */
	public String toString(){
		String res = getParentName() + " -> " + name + " -> {"; 
		for(int i = 0; i < children.size(); i++) 	res += children.get(i).getName() + " "; 
		res += "}";
		for(int i = 0; i < symbList.size(); i++) 	res += "\n\t" + symbList.get(i); 
		return res;
	}
	
	/**
	 * Sections come out in a fixed order: enums, EnumMaps, parameters, attributes, frequency
	 * tables, files, nodes. A header is written only for a section that has entries. TIME and TSIM
	 * are left out of the attributes, and node parameters appear only under Nodes.
	 */
	public String buildDeclarations(){
		String edecl = "";
		
		// enums
		for(int i = 0; i < symbList.size(); i++) {
			Symb symb = symbList.get(i);
			if (symb.isAnEnum()) {
				if(edecl.length() == 0) edecl = "// Enumerates\n"; 
				edecl += symb.getDeclaration();
			}
		}
		
		// enummaps
		String emdecl = "";
		for(int i = 0; i < symbList.size(); i++) {
			Symb symb = symbList.get(i);
			if (symb.isAnEnumMap()) {
				if(emdecl.length()==0) emdecl = "// EnumMaps\n";
				emdecl += symb.getDeclaration();
			}
		}
		
		// params
		String pdecl = "";
		for(int i  = 0; i < symbList.size(); i++) // Parameters
			if (symbList.get(i).isAParameter() && !symbList.get(i).isNode()) {
				if(pdecl.length() == 0) pdecl = "// Parameters\n";
				pdecl += symbList.get(i).getDeclaration();
			}			
		
		// atribute
		String adecl="";
		for(int i = 0; i < symbList.size(); i++) 
			if (symbList.get(i).isAnAtribute() && !symbList.get(i).name.equals("TIME") && !symbList.get(i).name.equals("TSIM")){
				if(adecl.length()==0) adecl = "// Atributes\n";
				Symb symb = symbList.get(i);
				adecl += symb.getDeclaration(); 
			}
		
		// freqTable
		String ftdecl = "";
		for(int i = 0; i < symbList.size(); i++) 
			if (symbList.get(i).isFreqTable()) {
				if(ftdecl.length() == 0) ftdecl = "// Frequency Tables\n"; 
				Symb symb = symbList.get(i);
				ftdecl += symb.getDeclaration(); 
			}
		
		// file
		String filedecl = ""; 
		for(int i = 0; i<symbList.size();i++) if (symbList.get(i).isPrintStream()) {
			if(filedecl.length()==0) filedecl = "// Files\n"; 
			filedecl += symbList.get(i).getDeclaration();
		}
		
		// nodes
		String ndecl = "";
		for(int i = 0; i < symbList.size(); i++) 
			if (symbList.get(i).isNode()) {
				if(ndecl.length() == 0) ndecl = "// Nodes\n"; 
				ndecl += symbList.get(i).getDeclaration();
			}

		return edecl + emdecl + pdecl + adecl + ftdecl + filedecl + ndecl;
	}
}
