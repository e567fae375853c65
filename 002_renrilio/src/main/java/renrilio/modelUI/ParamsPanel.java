/*
 * Shows one row per Glider parameter, made of its name, an editable value field and its
 * description, and keeps a parallel list of string copies of the values that follows the user's
 * typing. Each field is named after its parameter so that keyReleased can find the Param, check
 * the text with it, enable the run button to match, and pass the updated list to
 * GUIFrame.setExperimentName. The other methods read the field texts, by index or all at once, in
 * the order Glider lists the parameters.
 */
package renrilio.modelUI;

import renrilio.glider.Glider;
import renrilio.glider.Param;
import renrilio.glider.ParamsLst;
import renrilio.glider.StringParameter;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ParamsPanel extends JPanel implements KeyListener {

  private final GUIFrame guiFrame;
  private JLabel[] paramName;
  private JTextField[] paramValue;
  private JLabel[] paramDescription;
  /**
   * One StringParameter per parameter, holding the field's current text, looked up by parameter
   * name in keyReleased.
   */
  private ParamsLst paramsLst;

  public ParamsPanel(GUIFrame guiFrame) {
    paramsLst = new ParamsLst();
    this.guiFrame = guiFrame;
    initComponents();
  }

  private void initComponents() {

    // Array indices match Glider's parameter indices, which getParamValue and getParamTextValue
    // rely on.
    paramName = new JLabel[Glider.getParamsSize()];
    paramValue = new JTextField[Glider.getParamsSize()];
    paramDescription = new JLabel[Glider.getParamsSize()];

    for (int i = 0; i < Glider.getParamsSize(); i++) {

      Param param = Glider.getParam(i);

      paramName[i] = new JLabel(param.getName());

      // Double fields use the locale's number format without grouping separators, and int fields
      // also allow no fraction digits; other types get a field with no number format.
      if (param.getType().equals(double.class)){
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        paramValue[i] = new JFormattedTextField(format);
      }
      else if (param.getType().equals(int.class)){
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(0);
        paramValue[i] = new JFormattedTextField(format);
      }
      else {
        paramValue[i] = new JFormattedTextField();
      }

      // The field name is the key keyReleased uses to find the Param.
      paramValue[i].setName(param.getName());
      paramValue[i].setText(param.stringValue());
      paramValue[i].addKeyListener(this);

      paramDescription[i] = new JLabel(param.getDescription());

      // The copy starts with the parameter's current value as text.
      StringParameter strParam = new StringParameter(param.stringValue(), 
                                                     param.getName(), 
                                                     param.getDescription());
      paramsLst.add(strParam);
    }


    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setAutoCreateGaps(true);
    layout.setAutoCreateContainerGaps(true);

    // Horizontally, the names, the values and the descriptions form three columns side by side,
    // with a container gap before the descriptions.
    GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();

    GroupLayout.ParallelGroup pGroup = layout.createParallelGroup();
    for(int i=0; i<Glider.getParamsSize(); i++) {
      pGroup.addComponent(paramName[i]);
    }
    hGroup.addGroup(pGroup);

    pGroup = layout.createParallelGroup();
    for(int i=0; i<Glider.getParamsSize(); i++) {
      pGroup.addComponent(paramValue[i]);
    }
    hGroup.addGroup(pGroup);

    pGroup = layout.createParallelGroup();
    for(int i=0; i<Glider.getParamsSize(); i++) {
      pGroup.addComponent(paramDescription[i]);
    }
    hGroup.addContainerGap().addGroup(pGroup);
    
    layout.setHorizontalGroup(hGroup);


    // Vertically, each parameter gets one baseline-aligned row, with a container gap before each
    // row.
    GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
    for(int i=0; i<Glider.getParamsSize(); i++) {
      pGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      pGroup.addComponent(paramName[i]).addComponent(paramValue[i]).addComponent(paramDescription[i]);
      vGroup.addContainerGap().addGroup(pGroup);
    }
    layout.setVerticalGroup(vGroup);


  }

  double getParamValue(int i) throws ParseException {
    // Reads the field text with the field's own formatter (the default locale's number format),
    // so "0,5" under a decimal-comma locale is 0.5; text it does not accept throws ParseException.
    return ((Number)((JFormattedTextField)paramValue[i]).getFormatter()
        .stringToValue(paramValue[i].getText())).doubleValue();
  }

  String getParamTextValue(int i){
    return paramValue[i].getText();
  }

  String[][] getParams(){
    // Each entry is {label text, field text}, in Glider's order.
    String[][] params = new String[paramValue.length][2];
    for (int i = 0; i < params.length; i++) {
      params[i][0] = paramName[i].getText();
      params[i][1] = paramValue[i].getText();
    }
    return params;
  }

  String[] getParamsValues(){
    String[] paramValues = new String[paramValue.length];
    for (int i = 0; i < paramValues.length; i++) {
      paramValues[i] = paramValue[i].getText();
    }
    return paramValues;
  }
  
    /**
     * Matches fields by name, and parameters with no field are skipped; setText fires no key
     * events, so paramsLst and the buttons are not updated here.
     */
    void setDefaultValues(ParamsLst parameters) {
        for(Param param: parameters){
            for(int i=0;i<paramName.length; i++){
                if(param.getName().equals(paramName[i].getText())) {
                    paramValue[i].setText(param.getStringDefaultValue());
                }
            }
        }
    }

  // Método de la interfaz KeyListener
  // Se avisa que se ha pulsado una tecla en el text field
  public void keyTyped(KeyEvent key) {
  }

  // Método de la interfaz KeyListener
  // Se avisa que se ha pulsado una tecla en el text field
  public void keyPressed(KeyEvent key) {
  }

  // Método de la interfaz KeyListener
  // Se avisa que se ha soltado una tecla en el text field
  public void keyReleased(KeyEvent key) {

    JTextField textField = (JTextField) key.getSource();
   
    // Looks up the parameter by the field name set in initComponents.
    Param param = Glider.getParam(textField.getName());                   
    guiFrame.enableReset(true);
        
    // Validación del parámetro TSIM
    if (param.getName().equalsIgnoreCase("TSIM")){
        System.out.println("HAY QUE VALIDAR EL VALOR DE TSIM");
    }   

    // Runs on every key release: the run button is enabled only while the current text is valid
    // for this parameter.
    guiFrame.runContinueButton.setEnabled(param.isValid(textField.getText()));
    // Keeps the string copy in step with the field, then passes it on for the experiment name.
    paramsLst.get(param.getName()).setValue(textField.getText());
    guiFrame.setExperimentName(paramsLst);
  }

  /**
   * Sets both enabled and editable on every field.
   */
  synchronized void setEnabledParameters(boolean state) {
    for (JTextField parameter : paramValue) {
      parameter.setEnabled(state);
      parameter.setEditable(state);
    }
  }
  
  // Activa o desactiva la edición del parámetro TSIM
  synchronized void setEnabledTSim(boolean state){
     for (int i=0; i<paramValue.length;i++){ 
       // Matches only the exact name "TSIM".
       if (paramName[i].getText().equals("TSIM")){
           paramValue[i].setEnabled(state);
           paramValue[i].setEditable(state);
       }
     }
  }
  
    
}
