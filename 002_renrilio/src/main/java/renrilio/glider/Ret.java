/*
 * Holds a labelled value with an initial condition and a current state, while subclasses supply
 * feval, which maps a time and a state array to a number. Every constructor chains into the
 * two-argument one, which starts state equal to ic.
 */
package renrilio.glider;

public abstract class Ret {

	protected String label;
	protected double ic;
	protected double state;
	
	public Ret() {
		this(null, 0);
	}

	public Ret(double ic) {
		this(null, ic);
	}

	public Ret(String label) {
		this(label, 0);
	}

	public Ret(String label, double ic) {
    	System.err.println("RET aun no esta funcionando!!!");
    	System.err.println("\tHay que trabajar toda la clase \n"
    			         + "\tademas del codigo generado por el compilador");
		if(label!=null)
			this.label=label;
		this.ic=ic;
		this.state=ic;
	}
	
	abstract public double feval(double t, double[] x);
	
	public String getLabel() { return label;	}
	public double getIc()    { return ic;		}
	public double getState() { return state;	}
	
	public void setLabel( String label) { 
		this.label=label;
		System.out.println("RET: "+this);
		System.out.println("LABEL: "+this.label);
	}
	public void setIc(double ic) { this.ic=ic;	}	
	public void setState(double state) { this.state=state;	}	

	/**
	 * Alias for setIc; state keeps its current value, so a new ic shows in getState only after
	 * setState is called.
	 */
	public void ic ( double ic)    { this.setIc(ic);	}

	@Override
	public String toString() {return getClass()+"";}
}
