package renrilio.glider;

/**
 * Continuous node: subclasses provide the states x and the derivatives rhs. Each activation
 * advances every state from the last solved time to the model time with the chosen method.
 */
public abstract class NodeC extends Node {
	
	/**
	 * Time that the states in x currently correspond to. Each integration method starts from it,
	 * and solve leaves it at te.
	 */
	private double t;
	protected Cont[] x;
	
	private String methodName="RK4";
	double step;
	double eAbs=1e-5;
	
	boolean actFlag=false;
	
	public NodeC(String label, Glider model) {
		this(label,0,model);
	}
	
	public NodeC(String label, int id, Glider model) {
		super(label,id,'C',model);
	}

	@Override
	public void act() {
		if(model.traceFlag)
			GStr.add(GStr.ftrace,Renrilio.format(model.getTime())+"\tACT\t"+this);
		model.mess=null;
		
		// The first activation, and the first one after deact, only records the current time as
		// the start point. This way no integration runs over a span in which the node was
		// inactive.
		if(actFlag)
			solve(model.getTime());
		else {
			t=model.getTime();
			actFlag=true;
		}
		act(step);
		
		fact();
	}
	
	@Override public void deact() {
		super.deact();
		actFlag=false;
	}
	
	/**
	 * Returns a new array, so changing it does not touch the node's states.
	 */
	public double[] getStates() {
		double q[]=new double[x.length];
		for(int i=0;i<x.length;i++)
			q[i]=x[i].state;
		return q;
	}

	public void method(String method) {
		this.methodName=method;
	}
	
	/**
	 * Called once per component per stage. y may be an intermediate stage vector rather than the
	 * node's current states.
	 */
	public abstract double rhs(int i, double t, double[]y);
	
	/**
	 * A non-positive value only prints an error; the previous tolerance is kept.
	 */
	public void setEAbs(double a) {
		if(a>0)
			eAbs=a;
		else
			System.err.println("Error: EAbs debe ser positivo y mayor que cero");
	}
	
	/**
	 * A non-positive value only prints an error; the previous step is kept.
	 */
	public void setStep(double a) {
		if(a>0)
			step=a;
		else
			System.err.println("Error: DT debe ser positivo y mayor que cero");
	}
	
	public double getDt() { return step; }
	
	public void solve() { solve(model.getTime());}
	
	/**
	 * Works on a copy of the states and writes them back only after the chosen method returns. An
	 * unknown method name ends the process.
	 */
	public void solve(double te) {
		double[] y=new double[x.length];
		for(int i=0;i<x.length;i++)
			y[i]=x[i].state;

		switch (methodName) {
		case "Euler":
			euler(te,y);
			break;
		case "EulerMod":
			eulerModif(te,y);
			break;
		case "Heun":
			heun(te,y);
			break;
		case "RK4":
			rk4(te,y);
			break;
		case "RKF":
			rkf(te,y);
			break;
		default:
			System.err.println("Error: El m\u00e9todo de integraci\u00f3n "+methodName+" no est\u00e1 soportado");
			System.exit(1);
			break;
		}

		// The clock is set to te however the method loop ended, so the next solve starts from the
		// requested time.
		t=te;
		for(int i=0; i<x.length;i++)
			x[i].setState(y[i]);
	}
	
	//solve y(t)=y+rhs(t,y)*dt
	public void euler(double te, double [] y) {
		double h=step; // h has the same sign as (te-t)
		int n=y.length;
		
		// A step whose sign opposes the remaining interval integrates nothing.
		if( (te-t)*h < 0 ) return;

		while(t<te) {
			// Shortens the last step so t lands on te. With t=0, te=1 and step=0.3 the steps are
			// 0.3, 0.3, 0.3 and 0.1.
			if((te-t)<h) h=te-t;
			// Every derivative is taken at the step's start, before any state moves.
			double[] k=new double[n];
			for(int i=0;i<n;i++)
				k[i]=rhs(i,t,y);
			for(int i=0;i<n;i++)
				y[i]+=h*k[i];
			t+=h;
		}
	}
	
	//solve y(t+1/2dt)=y(t)+rhs(t+1/2dt,y(t)+rhs(t)*1/2*dt)*dt
	public void eulerModif(double te, double[] y) {
		double h=step; //h has the same sign as (te-t)
		int n=y.length;
		
		if( (te-t)*h < 0 ) return;

		while(t<te) {
			if((te-t)<h) h=te-t; // last step lands on te
			double[] k=new double[n];
			double tk=t+.5*h;

			//k = y + .5*k1*h
			for(int i=0;i<n;i++)
				k[i]=y[i]+.5*rhs(i,t,y)*h;
			//y=y+rhs(tk,k)*h
			for(int i=0;i<n;i++)
				y[i]+=h*rhs(i,tk,k);
			t+=h;
		}
	}
	
	//w=y+k1*h
	//y=y+.5*(k1+rhs(t+h,w))*h
	public void heun(double te, double[] y) {
		double h=step; //h has the same sign as (te-t)		
		if( (te-t)*h < 0 ) return;

		int n=x.length;

		double[] w=new double[n];
		double[] k1=new double[n];
		double[] k2=new double[n];

		while(t<te) {
			if((te-t)<h) h=te-t; // last step lands on te
			//k1=rhs(t,y)
			for(int i=0;i<n;i++)
				k1[i]=rhs(i,t,y);
			
			//w=y+k1*h
			double th=t+h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+k1[i]*h;

			//k2=rhs(th,w)
			for(int i=0;i<n;i++)
				k2[i]=rhs(i,th,w);

			//y=y+.5*(k1+k2)*h
			for(int i=0;i<n;i++)
				y[i]+=.5*(k1[i]+k2[i])*h;
			t=th;
		}
	}
	
	public void rk4(double te, double[] y) {
		double h=step; //h has the same sign as (te-t)		
		if( (te-t)*h < 0 ) return;

		int n=x.length;

		double[] w=new double[n];
		double[] k1=new double[n];
		double[] k2=new double[n];
		double[] k3=new double[n];
		double[] k4=new double[n];

		// Work arrays are allocated once and reused on every step. w is overwritten for each stage
		// only after the previous stage's rhs values are stored.
		while(t<te) {
			if((te-t)<h) h=te-t; // last step lands on te
			//k1=f(t,y)
			for(int i=0;i<n;i++)
				k1[i]=rhs(i,t,y);
			
			//w = y + .5*k1*h
			double th=t+.5*h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+.5*k1[i]*h;

			//k2=f(th,w)
			for(int i=0;i<n;i++)
				k2[i]=rhs(i,th,w);

			//w = y + .5*k2*h
			for(int i=0;i<n;i++)
				w[i]=y[i]+.5*k2[i]*h;

			//k3=f(th,w)
			for(int i=0;i<n;i++)
				k3[i]=rhs(i,th,w);

			//w = y + k3*h
			th=t+h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+k3[i]*h;

			//k4=f(t+h,w)
			for(int i=0;i<n;i++)
				k4[i]=rhs(i,th,w);

			//y = y + h*(k1+2*k2+2*k3+k4)/6
			for(int i=0;i<n;i++)
				y[i]+=1.0/6*(k1[i]+2*k2[i]+2*k3[i]+k4[i])*h;
			t=th;
		}
	}
	
	
	/**
	 *El método RKF es la versión de los métodos de Runge-Kutta desarrollada por Fehlberg
	 *Se completa con los parámetros $d_h$ (step) y $\varepsilon_a$ (eAbs)
	 */
//	k1 =h*rhs(x, y)
//	y2 =y+1/4*k1
//	k2 =h*rhs(x+1/4*h, y2)
//	y2 =y+3/32*k1+9/32*k2
//	k3 =h*rhs(x+3/8*h, y2)
//	y2 =y+1932/2197*k1-7200/2197*k2+7296/2197*k3
//	k4 =h*rhs(x+12/13*h, y2)
//	y2 =y+439/216*k1-8*k2+3680/513*k3-845/4104*k4
//	k5 =h*rhs(x+h, y2)
//	y2 =y-8/27*k1+2*k2-3544/2565*k3+1859/4104*k4-11/40*k5
//	k6 =h*rhs(x+1/2*h, y2)
//
//	y3 =y+25/216*k1+1408/2565*k3+2197/4104*k4-1/5*k5
//	delta_y=y3-y
//	
//	if (delta_y<delta)
//	  x+=h
//	  y =y3
//	else 
//	  h =h*(delta_E/2/delta_y)^(1.0/4.0)
	public void rkf(double te, double[] y) {
		// Adaptive step size. h is local, so shrinking it here never changes the step field used
		// by later calls.
		double h=step; //h has the same sign as (te-t)		
		if((te-t) <0) return;
		if(h <= 0) {return;}
		if(eAbs <= 0) {return;} //deltaE for error
		int n=x.length;

		double[] w=new double[n];
		double[] wn=new double[n];
		double[] k1=new double[n];
		double[] k2=new double[n];
		double[] k3=new double[n];
		double[] k4=new double[n];
		double[] k5=new double[n];
		double[] k6=new double[n];
		
		while(t<te) {
			// Clamps the last step to reach te. This also keeps h positive, so eAbs*h below stays
			// positive.
			if(t+h>te) 
				h=te-t; // final del bucle
			//k1 = rhs(t,y)
			for(int i=0;i<n;i++)
				k1[i]=rhs(i,t,y);
			
			//w = y + k1*h/4
			double th=t+.25*h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+h*(.25*k1[i]);
			// k2 =rhs(x+1/4*h, w)
			for(int i=0;i<n;i++)
				k2[i]=rhs(i,th,w);

			//w = y+3/32*h*k1+9/32*h*k2
			th=t+.375*h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+h*(3.0/32.0*k1[i]+9.0/32.0*k2[i]);
			// k3 =rhs(x+3/8*h, w)
			for(int i=0;i<n;i++)
				k3[i]=rhs(i,th,w);
			
			//w = y+1932/2197*k1-7200/2197*k2+7296/2197*k3
			th=t+12.0/13.0*h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+h*(1932.0/2197.0*k1[i] - 7200.0/2197.0*k2[i] + 7296.0/2197.0*k3[i]);
		    // k4 =rhs(x+12/13*h, y2)
			for(int i=0;i<n;i++)
				k4[i]=rhs(i,th,w);

			//w = y+439/216*k1-8*k2+3680/513*k3-845/4104*k4
			th=t+1.0*h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+h*(439.0/216.0*k1[i] - 8.0*k2[i] + 3680.0/513.0*k3[i] - 845.0/4104.0*k4[i]);
		    // k5 =rhs(x+h, y2)			
			for(int i=0;i<n;i++)
				k5[i]=rhs(i,th,w);

			//w = y-8/27*k1+2*k2-3544/2565*k3+1859/4104*k4-11/40*k5
			th=t+.5*h;
			for(int i=0;i<n;i++)
				w[i]=y[i]+h*(-8.0/27.0*k1[i] + 2.0*k2[i] - 3544.0/2565.0*k3[i] + 1859.0/4104.0*k4[i] - 11.0/40.0*k5[i]);
		    // k6 =rhs(x+1/2*h, y2)
			for(int i=0;i<n;i++)
				k6[i]=rhs(i,th,w);
			
			// Largest absolute difference between the fourth and fifth order estimates over all
			// components.
			double deltaE = 0.0;
			for(int i=0;i<n;i++) {
				//wn = y+25/216*h*k1+1408/2565*h*k3+2197/4104*h*k4-1/5*h*k5 /Orden 4
				//w  = y+16/135*h*k1+6656/12825*h*k3+28561/56430*h*k4-9/50*h*k5+2/55*h*k6 /Orden 5
				wn[i]=y[i]+h*(25.0/216.0*k1[i] + 1408.0/2565.0*k3[i] + 2197.0/4104.0*k4[i] - 1.0/5.0*k5[i]);
				w [i]=y[i]+h*(16.0/135.0*k1[i] + 6656.0/12825.0*k3[i] + 28561.0/56430.0*k4[i] - 9.0/50.0*k5[i] + 2.0/55.0*k6[i]);
				if(Math.abs(w[i] - wn[i])>deltaE)
					deltaE = Math.abs(w[i]-wn[i]);
			}

			// The tolerance scales with h. An accepted step advances with the fifth order result
			// w, and h is never enlarged afterwards.
			if(deltaE < eAbs*h) {// Paso de integración correcto
				// Actualizar valores
			    t+=h;
	    	    for(int i=0;i<n;i++) {
	    	    	y[i]=w[i];
	    	    }
	    	    continue;
			}
			// h=h*nroot(eAbs*h/2/deltaE,4)
			h*=Math.pow( (eAbs*h)/(2*deltaE), 1.0/4);
		}
	}
	
} // End of class NodeC
