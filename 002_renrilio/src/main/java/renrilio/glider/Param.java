package renrilio.glider;

import java.util.ArrayList;

/**
 * A named, typed model parameter. setOfValues optionally lists the levels an experiment runs over.
 */
public abstract class Param {
	
	private final String name; //All parameters need a name
    private final Class type; // Classes of parameters
	String description; //All parameters need a description
	ArrayList setOfValues;
	boolean setFlag=false; //El parámetro se fijó a través de shell.

 	Param(String name, String type, String description) {
		this.name=name; //Every parameter has its own name
		// Only these four names are accepted; any other name ends the process.
		switch(type){
			case "boolean": this.type=boolean.class;break; 
		    case "int": this.type=int.class; break;
		    case "double": this.type=double.class; break;
		    case "String": this.type=String.class; break;
		    default: 
		        System.err.println("ERROR: Tipo "+type+" no definido para parametros");
		        this.type=Object.class;System.exit(1);
		}
        this.description=description;
	}
	
	Param(String name, Class type, String description) {
		this.name=name; //Every parameter has its own name
		this.type=type;
        this.description=description;
	}
	
	public String getName(){return name;}
	
	public String getDescription(){return description;}
	
    public Class getType() {return type;}

	// Devuelve el número de niveles del parámetro si tiene conjunto
	// si no tiene conjunto de valores asume 1 nivel
	public int getNLevels() {
		if(setOfValues==null)
			return 1;
		return setOfValues.size();
	}
	
	// Crea y devuelve el Parámetro correspondiente al nivel l
    public Param getParamByLevel(int l) {
        Param p=null;
        if(this instanceof DoubleParameter) {
            p=new DoubleParameter((Double)setOfValues.get(l),name,description);
        } else if(this instanceof DoubleArrayParameter) {
            p=new DoubleArrayParameter((double[])setOfValues.get(l),name,description);
        } else if(this instanceof IntParameter) {
            // The cast unboxes, so the element must be an Integer or a ClassCastException is
            // thrown.
            p=new IntParameter((int)setOfValues.get(l),name,description);
        } else if(this instanceof BooleanParameter) {
            p=new BooleanParameter((boolean)setOfValues.get(l),name,description);
        } else if(this instanceof StringParameter) {
            p=new StringParameter((String)setOfValues.get(l),name,description);
        } else {
            System.err.println("Error: Tipo de par\u00e1metro no previsto...");
            System.err.println("\tParametro: "+name);
            System.exit(1);
        }
        return p;
    }
    
    public boolean isSet() {return setFlag;} 
	 
	//Identifica si el valor que se pasa es apropiado
	public abstract boolean isValid(String v);	
	
    abstract void reset(); //Anula los valores asignados por argumento
    
    public abstract void setDefaultValue(String v);
    
    public abstract void setValue(String v);

    public abstract String getStringDefaultValue();

    public abstract String stringValue();

    public void setSetOfValues(ArrayList setOfValues) {
    	this.setOfValues = setOfValues;
    }

	/**
	 * With no set only level 0 is meaningful. A higher level prints an error and leaves the value
	 * unchanged.
	 */
	public void setLevel(int level) {
		if(setOfValues==null) {
			if(level>0)
				System.err.println("Error: el parametro "+name+" solo tiene un nivel");
			return;
		}
		// int parameters require setOfValues to be a SetOfInts. Other types pass the element's
		// toString to setValue.
		if(type.equals(int.class))
			setValue(((SetOfInts) setOfValues).getLevel(level));
		else
			setValue(setOfValues.get(level).toString());
	}

	public String toArgs() { return name+"="+stringValue(); }
    
    @Override
    public String toString() {
    	return name+" "+type+" "+ stringValue() + " {"+setOfValues+"} "+getStringDefaultValue();
    }

}
