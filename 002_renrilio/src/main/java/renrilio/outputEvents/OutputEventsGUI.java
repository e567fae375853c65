package renrilio.outputEvents;

import renrilio.glider.Renrilio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Window that replays the events received from OutputEventsMaker. Subclasses supply update(e),
 * which redraws the panels once per event of the current time.
 */
public abstract class OutputEventsGUI implements Runnable{
    /** Ventana de la interfaz grafica*/
    private JFrame gui;
    /** Panel con los botones de control de la interfaz*/
    private JPanel controlPanel;
    private JButton playButton;
    private JButton stopButton;
    private JButton stepButton;
    /** Slider para configurar la velocidad de la interfaz*/
    private JSlider framesPerSecond;
    private JScrollPane outputPane;
    /** Lista de JPanel de donde se sacaran las vistas de la mascara*/
    public ArrayList<JPanel> outputPanelsLst;
    private JScrollPane oelPane;
    /** Texto mostrado en {@link #oelPane}*/
    private JTextPane oelText;
    /**Determina la forma de mostrar el texto en el JTextPane*/
    private StyleContext oelSC;
    /** {@link Style}s del texto de los eventos. Determina el color de cada elemento*/
    private Style pastStyle, actualStyle, futureStyle;
    /**Documento de {@link #oelText}*/
    private DefaultStyledDocument oelDoc;
    private JLabel clock;
    /** Timer que invoca periodicamente {@link #timeStep()}; su velocidad la fija {@link #framesPerSecond} */
    private Timer timer;
    /** Valor minimo del slider {@link #framesPerSecond}*/
    static final int FPS_MIN = 0;
    /** Valor maximo del slider {@link #framesPerSecond}*/
    static final int FPS_MAX = 30;
    /** Valor inicial del slider {@link #framesPerSecond}*/
    static final int FPS_INIT = 15;
    /** Lista de eventos generados hasta el momento por el modelo*/
    private OutputEventsList eventsLst;
    /** Evento que se esta procesando en ese momento*/
    private OutputEvent actualEvent;
    /**Indica si la animacion esta detenida por {@link #stopAnimation()}. Mientras se reproduce (Play),
     * se reanuda al recibir un nuevo evento o al cambiar la velocidad en {@link #framesPerSecond}.
     * */
    private boolean frozen = false;

    public OutputEventsGUI(){
        // The timer starts at the slider's initial speed.
        this(Renrilio.getModelTitle(), 1000 / FPS_INIT);}

    public OutputEventsGUI(String title, int delay){
        // Order matters: initWindow adds outputPane, controlPanel and oelPane, so those three must
        // exist before it runs.
        initControlPanel();
        initOutputPane();
        // This registers the listener in the static OutputEventsMaker, so events fired before this
        // constructor runs are never received.
        initOELPane();
        initTimer(delay);
        initWindow(title);
        // The list is created last, so addPanel can only be used after construction.
        outputPanelsLst = new ArrayList<>();
    }

    /**
     * Agrega un JPanel a la lista de JPanels {@link #outputPanelsLst}
     *
     * @param panel JPanel a agregar
     * @return True = agregado correctamente
     */
    public boolean addPanel(JPanel panel){ return outputPanelsLst.add(panel); }

    /**
     * Inicializa la ventana del gui
     *
     * @param title Titulo de la ventana
     */
    private void initWindow(String title){
        gui = new JFrame(title);
        gui.add(outputPane, BorderLayout.CENTER);  //animacion del modelo
        gui.add(controlPanel, BorderLayout.SOUTH);  //opciones de play/step/stop
        gui.add(oelPane, BorderLayout.EAST);  //lista de eventos (simbolos)

        gui.setSize(500,500);

        gui.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent e) {
                System.out.println("SE ABRIO LA GUI!!!");
            }
            // Closing the window ends the whole JVM, not only this interface.
            public void windowClosing(WindowEvent e) {System.out.println("windowClosing"); System.exit(0);}
            public void windowClosed(WindowEvent e) {
                System.out.println("windowClosed");
            }
            public void windowIconified(WindowEvent e) {
                stopAnimation();
            }
            public void windowDeiconified(WindowEvent e) {
                // Restoring the window starts the timer again only while playing (Stop enabled),
                // so a replay stopped by Stop, or never played, stays stopped.
                if(stopButton.isEnabled()) startAnimation();
            }
            public void windowActivated(WindowEvent e) {System.out.println("windowActivated");}
            public void windowDeactivated(WindowEvent e) {System.out.println("windowDeactivated");}
        });

    }

    /**
     * Inicializa el JPanel de controles ({@link #controlPanel})
     */
    private void initControlPanel(){
        //player controls
        playButton = new JButton("Play");
        playButton.setEnabled(true);
        playButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                playButtonActionPerformed(ae);
            }
        });
        stopButton = new JButton("Stop");
        stopButton.setEnabled(false);
        stopButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                stopButtonActionPerformed(ae);
            }
        });
        stepButton = new JButton("Step");
        stepButton.setEnabled(true);
        stepButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                stepButtonActionPerformed(ae);
            }
        });

        clock = new JLabel();

        //framesPerSecond
        framesPerSecond = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, FPS_INIT);
        framesPerSecond.setMajorTickSpacing(10);
        framesPerSecond.setMinorTickSpacing(1);
        framesPerSecond.setPaintTicks(true);
        framesPerSecond.setPaintLabels(true);
        framesPerSecond.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
        framesPerSecond.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                JSlider source = (JSlider) e.getSource();
                // Intermediate values while dragging are ignored; only the released value changes
                // the speed.
                if (!source.getValueIsAdjusting()) {
                    int fps = source.getValue();
                    // A value of 0 freezes the animation instead of computing a delay, which would
                    // divide by zero.
                    if(fps == 0) { //stopped
                        if(!frozen) {
                            stopAnimation();
                            System.out.println("stopAnimation()");
                        }
                    }else{
                        // Integer milliseconds per frame. For example, 15 gives a delay of 66 and
                        // a first delay of 660; 30 gives 33 and 330.
                        int delay = (1000 / fps);
                        timer.setDelay(delay);
                        timer.setInitialDelay(delay*10);
                        System.out.println("Delay: "+delay);
                        // Moving off 0 resumes a frozen animation while playing (Stop enabled); a
                        // replay stopped by Stop stays stopped.
                        if(frozen && stopButton.isEnabled()) {
                            startAnimation();
                            System.out.println("startAnimation()");
                        }
                    }
                }
            }
        });

        controlPanel = new JPanel();
        controlPanel.add(playButton);
        controlPanel.add(stopButton);
        controlPanel.add(stepButton);
        controlPanel.add(framesPerSecond);
        controlPanel.add(clock);
    }

    /**
     * Inicializa el JScrollPanel en donde se mostraran los JPanel que posean los elementos gráficos para mostrar el modelo
     * ({@link #outputPane})
     */
    private void initOutputPane(){
        outputPane = new JScrollPane();
    }

    /**
     * Inicializa el {@link #oelPane}
     */
    private void initOELPane(){
        eventsLst = new OutputEventsList();

        /**
         * Se subscribe al {@link OutputEventsMaker}, para recibir los eventos que vayan ocurriendo.
         * Estos eventos los guarda en la lista.
         */
        OutputEventsMaker.addListener(new OutputEventsListener() {
            @Override
            public void outputRequested(OutputEvent e) {
                double actualEvT = e.getTime();
                //LINEA IMPORTANTE!!!!!!
                eventsLst.add(e);
                System.out.println("\tRECIVIENDO EL EVENTO " + e.toString() + " CLASE " + e.getClass());
                System.out.println("\tHORA " + actualEvT);
                System.out.println(eventsLst);
                // The new line is coloured against the list's current time.
                addEventOEL(e, eventsLst.getTime());
                // A new event restarts the timer only while playing (Stop enabled) and frozen;
                // after Stop, or before Play, the replay stays stopped.
                if(frozen && stopButton.isEnabled()){
                    startAnimation();
                }
            }
        });

        //creando el texto de los eventos como JTextPanel
        oelSC = new StyleContext();
        // Red marks past events, green marks events at the current time, and blue marks future
        // events.
        pastStyle = oelSC.addStyle("Past Events", null);
        pastStyle.addAttribute(StyleConstants.Foreground, Color.red);
        actualStyle = oelSC.addStyle("Actual Events", null);
        actualStyle.addAttribute(StyleConstants.Foreground, Color.green);
        futureStyle = oelSC.addStyle("Future Events", null);
        futureStyle.addAttribute(StyleConstants.Foreground, Color.blue);
        oelDoc = new DefaultStyledDocument(oelSC);
        oelText = new JTextPane(oelDoc);
        oelText.setCaretPosition(0);
        oelText.setEditable(false);
        oelText.setSize(120, 300);
        oelText.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        //defininiendo el JScrollPanel
        oelPane = new JScrollPane();
        oelPane.setViewportView(oelText);
    }

    /**
     * Inicializar el timer, también configura la velocidad inicial del timer.
     *
     * @param delay Delay inicial del timer del gameGUI.
     */
    private void initTimer(int delay){
        // The timer is not started here. Each tick runs timeStep on the Swing event thread.
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                timerActionPerformed(e);
            }
        });
        System.out.println("Timer: "+ timer.getDelay()+" "+timer.getInitialDelay());
    }

    /**
     * Manejador de los eventos generados por {@link #playButton}. Activa la simulacion
     *
     * @param e Evento.
     */
    private void playButtonActionPerformed(ActionEvent e) {
        System.out.println("CLICK EN PLAY");
        // While playing, only Stop is enabled, so Step cannot run at the same time as the timer.
        playButton.setEnabled(false);
        stopButton.setEnabled(true);
        stepButton.setEnabled(false);
        startAnimation();
    }

    /**
     * Manejador de los eventos generados por {@link #stopButton}. Detiene la simulacion
     *
     * @param e Evento
     */
    private void stopButtonActionPerformed(ActionEvent e) {
        playButton.setEnabled(true);
        stopButton.setEnabled(false);
        stepButton.setEnabled(true);
        stopAnimation();
    }

    /**
     * Manejador de los eventos generados por {@link #stepButton}. Realiza un paso por la simulacion
     *
     * @param e Evento
     */
    private void stepButtonActionPerformed(ActionEvent e) {
        playButton.setEnabled(true);
        stopButton.setEnabled(false);
        stepButton.setEnabled(true);
        // Step does not touch the timer; it relies on Step being enabled only while the timer is
        // stopped.
        timeStep();
    }

    /**
     * Es el evento definido para cuando se cumple un tiempo {@link #timer}
     * @param e Evento
     */
    private void timerActionPerformed(ActionEvent e){
        timeStep();
    }

    /**
     * Inicia la ejecucion de la interfaz.
     */
    public void run() {
        //mostrar el primer panel
        JPanel view = outputPanelsLst.get(0);
        //agregar los demas paneles en caso de que existan
        for(int i = 1; i<outputPanelsLst.size();i++){
            // run needs at least one panel added through addPanel, because get(0) above throws on
            // an empty list. With more panels, the viewport shows a column holding all of them.
            if(i == 1){
                view = new JPanel(new GridLayout(0, 1));
                view.add(outputPanelsLst.get(0));
            }
            view.add(outputPanelsLst.get(i));
        }
        outputPane.setViewportView(view);
        gui.setVisible(true);
    }

    /**
     * Getter de {@link #outputPane}
     * @return JScrollPanel
     */
    public JScrollPane getOutputPane(){ return outputPane; }

    /**
     * Inicia la ejecucion de la animacion
     */
    private void startAnimation(){
        timer.start();
        // frozen must follow the timer state, because the slider and new events use it to decide
        // whether to restart.
        frozen = false;
    }

    /**
     * Detiene la ejecucion de la animacion
     */
    private void stopAnimation(){
        timer.stop();
        // Sets frozen so that, while playing, a new event or a nonzero slider value restarts the
        // timer.
        frozen = true;
    }

    /**
     * avanza un tiempo
     */
    private void timeStep(){
        // Order: colour the text for the current time, apply every event at that time, then move
        // to the next time. The list starts at time 0.0, so if no event is at 0.0 the first step
        // applies nothing and only advances.
        OutputEvent e;
        //cambiar el color de los letreros
        setEventsText(eventsLst.getStartPos(), eventsLst.getEndPos());

        //aplicar los eventos para este tiempo
       while((e = eventsLst.get()) != null){
            // update runs once per event of the current time, in list order.
            update(e);
        }
        //avanzar dicho tiempo
        eventsLst.timeAdvance();
    }

    /**
     * Agrega el {@link String} de un {@link OutputEvent} a {@link #oelText}
     *
     * @param e Evento a agregar
     * @param actualEvT Tiempo actual de la lista {@link #eventsLst}
     */
    public void addEventOEL(OutputEvent e, double actualEvT){
        try{
            // The +1 counts the "\n" appended below, matching the character counts of getStartPos
            // and getEndPos.
            int eventStringLength = e.toString().length()+1;
            //indices de pintado del string del evento: su lugar en la lista, tras los de tiempo <=
            int endPreviousEventsPos = eventsLst.getEndPos(e.getTime()) - eventStringLength;
            oelDoc.insertString(endPreviousEventsPos, e.toString() + "\n", null);
            //mandar pintar los nuevos eventos agregados
            if(e.getTime() < actualEvT){
                oelDoc.setCharacterAttributes(endPreviousEventsPos, eventStringLength, pastStyle, false);
            }else if(e.getTime() == actualEvT){
                oelDoc.setCharacterAttributes(endPreviousEventsPos, eventStringLength, actualStyle, false);
            }else{
                oelDoc.setCharacterAttributes(endPreviousEventsPos, eventStringLength, futureStyle, false);
            }
        } catch (BadLocationException ble) {
        }
    }

    /**
     * Pone de color los eventos pasado, actual o futuros, sus indices son modificados
     *
     * @param startPos Indice donde inicia el evento actual
     * @param endPos Indice exclusivo donde finaliza el evento actual
     */
    public void setEventsText(int startPos, int endPos){
        int endPosEventsText = oelText.getText().length()-1;
        //pasados (el segundo argumento es una longitud)
        oelDoc.setCharacterAttributes(0, startPos, pastStyle, true);
        //actuales
        oelDoc.setCharacterAttributes(startPos, endPos-startPos, actualStyle, true);
        //futuros
        oelDoc.setCharacterAttributes(endPos, endPosEventsText+1-endPos, futureStyle, true);
        // Moves the caret to the end of the current events so the scroll pane keeps them in view.
        oelText.setCaretPosition(endPos);
    }

    /**
     * Cuando se invoque actualiza la mascara como le corresponda
     */
    public abstract void update(OutputEvent e);

    //GET y SET
    public void setActualEvent(OutputEvent e){actualEvent = e;}
    public OutputEvent getActualEvent(){return actualEvent;}
}
