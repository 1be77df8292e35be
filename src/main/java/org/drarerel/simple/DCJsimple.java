/*
 * Loads a product book and three numeric factors from a record store, lets the user pick one
 * product per group and type its weight, and shows dose and bread-unit totals for the meal.
 * startApp restores factors and groups, falling back to built-in groups, sets up the UI and queues
 * SaveTask. buildUi makes one product-and-weight row per group plus the factor fields; their
 * action events run updateTotals, which reads every field through evaluateField. Menu commands
 * exit after saving the factors, show an about form or open ImportPanel; loadProductFromFile
 * replaces the groups from a tagged text file. productGroups, groupModels and weightFields must
 * keep one length.
 */
package org.drarerel.simple;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Command;
import unnamed.Container;
import unnamed.DefaultImplementationFactory;
import unnamed.Dialog;
import unnamed.Display;
import unnamed.DoseCalculation;
import unnamed.DoseOptions;
import unnamed.ExpressionCalculator;
import unnamed.Factors;
import unnamed.Form;
import unnamed.GroupLayout;
import unnamed.ImplementationFactory;
import unnamed.Label;
import unnamed.ListModel;
import unnamed.Product;
import unnamed.Resources;
import unnamed.TextArea;
import unnamed.TextField;
import unnamed.Transitions;
import unnamed.UIManager;

/**
 * MIDlet для быстрого подсчета доз.
 */
public class DCJsimple extends MIDlet 
        implements ActionListener {
    
    /** имя файла */
    public static final String MEALFILE = "meal.txt";

    //<editor-fold defaultstate="collapsed" desc="menu items">
    /** пункт меню "Выход". */
    private static final Command exitCommand 
            = new Command("Выход", 1);

    /** пункт меню "О программе". */
    private static final Command aboutCommand 
            = new Command("О программе", 2);

    /**
     * Id 3 selects the import case in actionPerformed; the ids of all three menu commands must
     * match the cases of its switch.
     */
    private static final Command importCommand 
            = new Command("Импорт", 3);
    //</editor-fold>

    /* ----------------------------------------
     * Виджеты:
     */
    /** Главная форма */
    private Form mainForm;
    /* Общая информация */
    /** Метки вывода результатов расчета. */
    private Label fastDoseLabel, slowDoseLabel, totalDoseLabel, breadUnitsLabel;
    /* глобальные настройки */
    /* Коэффициент k1 */
    private TextField k1Field;
    /* Коэффициент k2 */
    private TextField k2Field;
    /* Количество граммов в 1 ХЕ */
    private TextField breadUnitGramsField;
    /* ------------------- */

    // начальные значения для полей
    private float k1Value = 1.f;
    /**
     * Defaults used when the record store has no factor record; startApp overwrites them from
     * record 1, and buildUi copies them into the fields once after the form is shown.
     */
    private float k2Value = 0.f;
    private float breadUnitGrams = 10.f;

    // для работы с RecordStore
    private RecordStore rs = null;

    // категории продуктов
    private static int groupCount = 6;
    // массив для книги продуктов
    private ListModel groupModels[] = null;
    /** Массив групп полей для ввода веса продуктов */
    private TextField weightFields[] = null;

    // группы продуктов
    private Vector[] productGroups = null;
    
    // калькулятор
    private ExpressionCalculator calc = new ExpressionCalculator();

    /**
     * startApp() - Вызывается при запуске Приложения.
     */
    public void startApp() {
        // читаем данные в RecordStore
        boolean tryToLoadDefaultProducts = true;
        // Record layout: record 1 holds k1, k2 and the grams per bread unit as three floats,
        // record 2 holds the group count as an int, and records 3 to count+2 hold one serialized
        // product group each, in the format of fromByteArray.
        try {
            rs = RecordStore.openRecordStore("DCJsimple", true);
            // With no records yet the defaults stay; if record 1 cannot be read fully, the floats
            // read before the failure are kept and the rest keep their defaults.
            if (rs.getNumRecords() > 0) {
                byte[] ba = rs.getRecord(1);
                try {
                    ByteArrayInputStream bais = new ByteArrayInputStream(ba);
                    DataInputStream dis = new DataInputStream(bais);
                    k1Value = dis.readFloat();
                    k2Value = dis.readFloat();
                    breadUnitGrams = dis.readFloat();
                    dis.close();
                } catch (IOException ex) {
                }
            }
            // Groups are read only when record 2 exists; with only the factor record present, the
            // built-in groups are used.
            if (rs.getNumRecords() > 1) {
                byte[] ba = rs.getRecord(2);
                try {
                    ByteArrayInputStream bais = new ByteArrayInputStream(ba);
                    DataInputStream dis = new DataInputStream(bais);
                    // If the count cannot be read, groupCount keeps its previous value.
                    groupCount = dis.readInt();
                    dis.close();
                } catch (IOException ex) {
                }
                // массив для книги продуктов
                groupModels = new ListModel[groupCount];
                // массив для полей ввода веса
                weightFields = new TextField[groupCount];
                // All three arrays are sized from the stored count, and buildUi relies on this
                // when it fills groupModels and weightFields per group.
                productGroups = new Vector[groupCount];
                boolean loadError = false;
                for (int i = 0; i < groupCount; i++) {
                    try {
                        // A missing record id throws a RecordStoreException, which leaves this
                        // loop for the outer catch with tryToLoadDefaultProducts still true.
                        productGroups[i] = fromByteArray(rs.getRecord(i + 3));
                    } catch (IOException ex) {
                        loadError = true;
                    }
                }
                // One group that fails to parse discards the whole stored book: the flag makes the
                // block below rebuild every group from the built-in list, while the loaded factors
                // are kept.
                tryToLoadDefaultProducts = loadError;
            }
        } catch (RecordStoreException ex) {
        } finally {
            // The store is closed on every path; saveData opens it again for each save.
            try {
                rs.closeRecordStore();
            } catch (RecordStoreException ex) {
            }
        }

        // Built-in book of six groups with two to four products each, all created with the weight
        // argument 100, the same value fromByteArray uses.
        if (tryToLoadDefaultProducts) {
            groupCount = 6; // категорий продуктов
            groupModels = new ListModel[groupCount];
            weightFields = new TextField[groupCount];
            productGroups = new Vector[groupCount];
            productGroups[0] = new Vector();
            productGroups[0].addElement(new Product("Лагман", 3.1f, 2.2f, 10.5f, 55, 100.0f));
            productGroups[0].addElement(new Product("Грибной с картофелем", 1.4f, 2.0f, 2.4f, 48, 100.0f));
            productGroups[1] = new Vector();
            productGroups[1].addElement(new Product("Вареная гречка", 4.2f, 1.0f, 22.7f, 40, 100.0f));
            productGroups[1].addElement(new Product("Вареные - макароны", 3.8f, 0.5f, 27.0f, 30, 100.0f));
            productGroups[2] = new Vector();
            productGroups[2].addElement(new Product("Бефстроганов (R)", 21.9f, 27.4f, 5.7f, 60, 100.0f));
            productGroups[2].addElement(new Product("Бифштекс (R)", 27.8f, 29.5f, 1.7f, 60, 100.0f));
            productGroups[3] = new Vector();
            productGroups[3].addElement(new Product("Мясной салат", 5.7f, 16.0f, 5.7f, 53, 100.0f));
            productGroups[3].addElement(new Product("Овощной с маслом", 1.9f, 6.2f, 3.4f, 30, 100.0f));
            productGroups[4] = new Vector();
            productGroups[4].addElement(new Product("Хлеб черный", 7.0f, 1.2f, 40.6f, 76, 100.0f));
            productGroups[4].addElement(new Product("Хлеб белый", 7.6f, 0.9f, 46.7f, 88, 100.0f));
            productGroups[5] = new Vector();
            productGroups[5].addElement(new Product("Сахар", 0.0f, 0.0f, 99.8f, 65, 100.0f));
            productGroups[5].addElement(new Product("Сок томатный", 1.0f, 0.0f, 3.3f, 15, 100.0f));
            productGroups[5].addElement(new Product("Сок яблочный", 0.5f, 0.0f, 11.7f, 40, 100.0f));
            productGroups[5].addElement(new Product("Чай Lipton", 0.0f, 0.0f, 6.9f, 70, 100.0f));
        }

        //  init UI
        try {
            // The implementation factory and Display must be set up before the theme is loaded and
            // before any component is created.
            ImplementationFactory.setInstance(new DefaultImplementationFactory());
            Display.init(this);
            Resources theme
                    = Resources.open("/DCJtheme.res");
            UIManager.getInstance().setThemeProps(theme.getTheme(theme.getThemeNames()[0]));

            // Key table for a custom input mode: each digit key maps to its string, for example
            // key 1 to "1+" and key 7 to "7(", and # to a decimal point, so the operators and
            // brackets that evaluateField accepts can be typed from a keypad.
            Hashtable keys = new Hashtable();
            keys.put(new Integer('1'), "1+");
            keys.put(new Integer('2'), "2-");
            keys.put(new Integer('3'), "3");
            keys.put(new Integer('4'), "4*");
            keys.put(new Integer('5'), "5/");
            keys.put(new Integer('6'), "6");
            keys.put(new Integer('7'), "7(");
            keys.put(new Integer('8'), "8)");
            keys.put(new Integer('9'), "9");
            keys.put(new Integer('0'), "0");
            keys.put(new Integer('#'), ".");
            // The mode is registered under the name "1+2", the * key is set as the mode key, and
            // it is the only entry in the mode order.
            TextField.addInputMode("1+2", keys, false);
            TextField.setInputModeKey('*');
            TextField.setInputModeOrder(new String[]{"1+2"});
            TextField.setClearText("Очистить");

            // This is queued only after the loading above, so productGroups, groupModels and
            // weightFields already share one group count.
            Display.getInstance().callSerially(new SaveTask(this));
        } catch (Throwable t) {
            // Any startup failure, including a missing theme resource, ends in this dialog, and
            // SaveTask is then not queued.
            Dialog.show(
                    "Exception", t.getMessage(), "OK", null);
        }
    }

    /**
     * Every result label starts with the placeholder "===" until updateTotals writes a number into
     * it.
     */
    private static Label createResultLabel() {
        final Label label = new Label("===");
        label.setAlignment(4);
        label.getStyle().setBorder(Border.ofTintedRing());
        return label;
    }

    /**
     * Reads one group in the layout that toByteArray writes: an int count, then per product a UTF
     * name, protein, fat and carbs as floats and the glycaemic index as an int. Each product gets
     * weight 100, because weights are not stored. A truncated record throws EOFException, an
     * IOException, which startApp counts as a load error.
     */
    public Vector fromByteArray(byte[] ba) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(ba);
        DataInputStream dis = new DataInputStream(bais);
        int i = dis.readInt();
        Vector v = new Vector(i);
        while (i-- > 0) {
            Product p = new Product(
                    dis.readUTF(),
                    dis.readFloat(),
                    dis.readFloat(),
                    dis.readFloat(),
                    dis.readInt(),
                    100.0f);
            v.addElement(p);
        }
        dis.close();
        return v;
    }

    /**
     * Writes the fields in exactly the order fromByteArray reads them; changing one method without
     * the other breaks loading of saved groups.
     */
    public byte[] toByteArray(Vector v) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeInt(v.size());
        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            Product p = (Product) e.nextElement();
            dos.writeUTF(p.getName());
            dos.writeFloat(p.getProtein());
            dos.writeFloat(p.getFat());
            dos.writeFloat(p.getCarbs());
            dos.writeInt(p.getGlycemicIndex());
        }
        dos.close();
        return baos.toByteArray();
    }

    /**
     * Обработка событий интерфейса пользователя: команды меню выполняют
     * соответствующее действие, остальные события пересчитывают итоги.
     * @param event событие
     */
    public void actionPerformed(ActionEvent event) {
        // может быть пунктом меню? запустить действие
        Command command;
        // Menu commands carry a Command; other events, such as those from the weight and factor
        // fields, have none and only trigger a recalculation.
        if ((command = event.getCommand()) != null) {
            switch (command.getId()) {
                // Exit goes through destroyApp, so the factors are saved before the MIDlet ends;
                // the product groups are not rewritten.
                case 1:
                    destroyApp(true);
                    break;
                // The about form gets one back action that serves both as its menu entry and as
                // the form's back command.
                case 2:
                    Form about
                            = new Form(
                                    "О программе");
                    about.setCyclicFocus(false);
                    about.setLayout(new BorderLayout());
                    String aboutText = "\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0430 \u0434\u043b\u044f \u0431\u044b\u0441\u0442\u0440\u043e\u0433\u043e \u043f\u043e\u0434\u0441\u0447\u0435\u0442\u0430 "
                            + "\u0434\u043e\u0437.\n"
                            + "\u0410\u0432\u0442\u043e\u0440 \u0418\u0432\u0430\u043d\u043e\u0432 \u041f\u0451\u0442\u0440"
                            + " (Pete), \u0438\u0434\u0435\u044f \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b"
                            + ": \u0421\u0438\u0434\u043e\u0440\u043e\u0432 \u041e\u043b\u0435\u0433, \u0431\u0435\u0442\u0430 \u0442\u0435\u0441\u0442\u0435"
                            + "\u0440 -=tester=-\n"
                            + "\u0421\u0430\u0439\u0442 \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u044B http://calculator.example";
                    TextArea aboutArea = new TextArea(aboutText, 5, 10);
                    aboutArea.setEditable(false);
                    about.addComponent("Center", aboutArea);
                    final ShowPanelAction back
                            = new ShowPanelAction(this, "Назад");
                    about.addCommand(back);
                    about.setBackCommand(back);
                    about.show();
                    break;
                // ImportPanel is given the main form and this MIDlet; an exception while creating
                // or showing it, such as from file system access, is shown in a dialog instead of
                // propagating.
                case 3:
                    try {
                        ImportPanel importPanel = new ImportPanel("Импорт", mainForm, this);
                        importPanel.show();
                    } catch (Exception ex) {
                        final String msg
                                = "Ошибка доступа к файловой системе\n" + ex.getMessage();
                        Dialog.showDialog("Ошибка!",
                                new TextArea(msg, 3, 20),
                                new Command[]{new Command("Ok")}, 3, null);
                    }
                    break;
            }
        } else {
            // Recomputes all totals from the current field contents, which also rewrites each
            // field in normalised form.
            updateTotals();
        }
    }

    /**
     * Turns a field's text into a non-negative number and writes it back rounded: foreign
     * characters are dropped, repeated operators or dots collapsed, brackets balanced, and the
     * result evaluated by calc. prec 0, 1 and 2 set the shown precision; other values write the
     * raw float. The returned value is the unrounded result, so callers compute with more digits
     * than the field shows. Empty or blank text returns 0 and leaves the field unchanged.
     */
    private float evaluateField(TextField f, int prec) {
        final String stext = f.getText().trim();
        if (stext.length() == 0) {
            return 0;
        } else {
            // удаляем лишние символы
            String s = "";
            // Only digits, the dot, the four operators and brackets survive, so "12 g+3" becomes
            // "12+3".
            for (int i = 0; i < stext.length(); i++) {
                for (int z = 0; z < "1234567890.+-*/()".length(); z++) {
                    if (stext.charAt(i) == "1234567890.+-*/()".charAt(z)) {
                        s += stext.charAt(i);
                        break;
                    }
                }
            }
            // удаляем повторяющиеся символы
            if (s.length() > 1) {
                // i advances only when nothing was removed, so a run of three or more collapses
                // fully: "2+++3" becomes "2+3" and "1..5" becomes "1.5". Repeated digits and
                // brackets are kept.
                for (int i = 0; i < s.length() - 1;) {
                    boolean nxt = false;
                    if (s.charAt(i) == s.charAt(i + 1)) {
                        for (int z = 0; z < ".+-*/".length(); z++) {
                            if (s.charAt(i) == ".+-*/".charAt(z)) {
                                s = s.substring(0, i) + s.substring(i + 1);
                                nxt = true;
                                break;
                            }
                        }
                    }
                    if (!nxt) {
                        i++;
                    }
                }
            }
            // ищем скобки
            int left = 0, right = 0;
            // Only the counts are compared, not positions, so ")(" has equal counts and is passed
            // on unchanged.
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == '(') {
                    left++;
                }
                if (s.charAt(i) == ')') {
                    right++;
                }
            }

            // добавляем закрывающие скобки
            if (left > right) {
                // Missing brackets go at the ends: "(2+3" becomes "(2+3)" and "2+3)" becomes
                // "(2+3)".
                for (int i = 0; i < (left - right); i++) {
                    s = s + ')';
                }
                // добавляем открывающие скобки
            } else if (left < right) {
                for (int i = 0; i < (right - left); i++) {
                    s = '(' + s;
                }
            }
            // вычисляем значение
            calc.setExpression(s);

            float r;
            try {
                // Any evaluation error, such as a malformed expression, yields 0 instead of an
                // exception.
                r = calc.evaluate().floatValue();
            } catch (Exception ex) {
                r = 0;
            }
            // Negative results are clamped to 0, so "2-5" gives 0.
            r = r > 0 ? r : 0;

            // записываем в поле значение с нужной точностью
            if (prec == 1) {
                // Tenths through roundToTenth: 2.34 is shown as 2.3.
                f.setText("" + roundToTenth(r));
            } else if (prec == 2) {
                // Two decimals by adding 0.005 and truncating: 1.236 becomes 124.1, then 124, then
                // 1.24.
                f.setText("" + (int) ((r + 0.005f) * 100) / 100.0f);
            } else if (prec == 0) {
                // Whole number, rounded half up: 2.5 is shown as 3, 2.4 as 2.
                f.setText("" + (int) (r + 0.5f));
            } else {
                f.setText("" + r);
            }
            return r;
        }
    }

    /**
     * методы для сохранения данных в RecordStore
     */
    private void saveData(boolean products) {
        // Rewrites record 1 with the three factors and, when products is true, record 2 and one
        // record per group. The factors come through evaluateField, so saving also reformats the
        // factor fields to two decimals. Failures are caught and not reported.
        try {
            // открываем запись
            rs = RecordStore.openRecordStore("DCJsimple", true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // Поле k1
            dos.writeFloat(evaluateField(k1Field, 2));
            // Поле k2
            dos.writeFloat(evaluateField(k2Field, 2));
            // ХЕ
            dos.writeFloat(evaluateField(breadUnitGramsField, 2));

            dos.close();
            byte[] ba = baos.toByteArray();
            //--------------
            if (rs.getNumRecords() == 0) {
                // если записи еще не было - создаем
                rs.addRecord(ba, 0, ba.length);
            } else {
                // иначе обновляем
                rs.setRecord(1, ba, 0, ba.length);
            }
            // Record ids are taken to run 1, 2, 3 in order of creation, so a record is added when
            // the store holds exactly the ones before it and overwritten otherwise; with 0 records
            // the factor record is added, with 1 the count record.
            if (products) {
                // количество категорий продуктов
                baos = new ByteArrayOutputStream();
                dos = new DataOutputStream(baos);
                dos.writeInt(productGroups.length);
                dos.close();
                ba = baos.toByteArray();
                if (rs.getNumRecords() == 1) {
                    rs.addRecord(ba, 0, ba.length);
                } else {
                    rs.setRecord(2, ba, 0, ba.length);
                }
                // группы продуктов
                for (int i = 0; i < productGroups.length; i++) {
                    ba = toByteArray(productGroups[i]);
                    // For group i, a store with i + 2 records lacks record i + 3 and gets it
                    // appended. Saving fewer groups than before leaves the later records in place;
                    // startApp reads only as many as record 2 says.
                    if (rs.getNumRecords() == i + 2) {
                        rs.addRecord(ba, 0, ba.length);
                    } else {
                        rs.setRecord(i + 3, ba, 0, ba.length);
                    }
                }
            }
        } catch (RecordStoreException ex) {
        } catch (IOException ex) {
        } finally {
            try {
                rs.closeRecordStore();
            } catch (RecordStoreException ex) {
            }
        }
    }

    /**
     * Пересчитать итоговые значения по введенным весам продуктов
     */
    private void updateTotals() {
        // суммарный продукт
        Product meal = new Product();
        // groupModels must be filled by buildUi before this runs; each group contributes its
        // selected product at the weight typed for that group.
        for (int i = 0; i < groupModels.length; i++) {
            Product p = (Product) groupModels[i].getItemAt(groupModels[i].getSelectedIndex());
            // An empty group, from a meal block with no valid line, adds nothing.
            if (p == null) {
                continue;
            }
            // Precision 0 makes the field show a whole number while the unrounded value is used:
            // "150.4" is shown as 150, but 150.4 is set as the weight.
            p.setWeight(evaluateField(weightFields[i], 0));
            meal.add(p);
        }
        // Глобальные настройки
        Factors factors = new Factors(
                evaluateField(k1Field, 2),
                evaluateField(k2Field, 2),
                0,
                evaluateField(breadUnitGramsField, 2));
        // вычисляем дозы
        DoseCalculation doses = new DoseCalculation(meal, factors, new DoseOptions());
        // The fast dose is the carbohydrate dose, the slow dose is the protein dose plus the fat
        // dose.
        fastDoseLabel.setText(roundToTenth(doses.getCarbDose()) + "");
        // Rounded to tenths like the other labels: a protein dose of 1.26 and a fat dose of 0.5
        // give 1.76, shown as 1.8.
        slowDoseLabel.setText(roundToTenth(doses.getProteinDose() + doses.getFatDose()) + "");
        // Bread units, set next, are total carbs over the grams per unit: 45 at 10 per unit shows
        // 4.5.
        totalDoseLabel.setText(roundToTenth(doses.getTotalDose()) + "");
        // вычисляем XE
        breadUnitsLabel.setText(roundToTenth(meal.getTotalCarbs() / factors.getBreadUnitGrams(false)) + "");
    }

    /** Округление до десятых. */
    private static float roundToTenth(float f) {
        // Adds 0.05 then truncates toward zero: 2.34 gives 2.39, 23, 2.3, and 2.35 gives 2.40, 24,
        // 2.4.
        return (int) ((f + 0.05f) * 10) / 10.0f;
    }

    /**
     * No state is saved on pause.
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // Saves only the factors, and does so before notifyDestroyed; the product groups are
        // written by loadProductFromFile.
        saveData(false);
        notifyDestroyed();
    }

    /**
     * Получить содержимое всех блоков, заключенных в теги
     * &lt;tagName&gt; и &lt;/tagName&gt;.
     * @param s исходная строка
     * @param tagName имя тега
     * @return Vector список содержимого тегов
     */
    private static Vector extractTags(String s, final String tagName) {
        // Finds blocks left to right and, after each match, cuts the text past the closing tag:
        // "<meal>a</meal>x<meal>b</meal>" gives "a" and "b". An opening tag without a later
        // closing tag ends the search, and nesting is not tracked: "<meal><meal>a</meal>" yields
        // "<meal>a".
        final Vector meals = new Vector();
        int i = 0, e = 0;
        final String openTag = "<" + tagName + ">";
        final String closeTag = "</" + tagName + ">";
        while (s.length() > 0 && i >= 0 && e >= 0) {
            i = s.indexOf(openTag);
            e = s.indexOf(closeTag, i + openTag.length());
            if (i >= 0 && e >= 0) {
                meals.addElement(s.substring(i + openTag.length(), e));
                s = s.substring(e + closeTag.length());
            }
        }
        return meals;
    }

    /**
     * Метод получения списка строк путем разбивки строки разделителем
     * @param text исходная строка
     * @param delim разделитель
     * @return Vector список частей строки
     */
    private static Vector splitString(final String text, final String delim) {
        // Consecutive delimiters give empty parts and a trailing delimiter gives a final empty
        // part: "a  b" split on " " is "a", "", "b", and "a " is "a", "". The result always has at
        // least one element; "" gives one empty string.
        final Vector split = new Vector();
        int beginIndex = 0, endIndex = 0;
        while (endIndex < text.length() && (endIndex = text.indexOf(delim, beginIndex)) >= 0) {
            split.addElement(text.substring(beginIndex, endIndex));
            beginIndex = endIndex + delim.length();
        }
        split.addElement(text.substring(beginIndex, text.length()));
        return split;
    }

    private Vector parseProducts(String meal) {
        Vector products = new Vector();
        // Lines are split on \n only; loadProductFromFile has already turned every \r into a
        // space, which trim removes here.
        Vector lines = splitString(meal.trim(), "\n");

        for (int r = 0; r < lines.size(); r++) {
            // Blank lines and lines with fewer than five space-separated tokens are skipped.
            if (((String) lines.elementAt(r)).trim().length() > 0) {
                Vector tokens = splitString(((String) lines.elementAt(r)).trim(), " ");
                // The last four tokens are protein, fat, carbs and glycaemic index, and everything
                // before them is the name: "Rye bread 7,0 1,2 40,6 76" gives "Rye bread", 7.0,
                // 1.2, 40.6 and 76. Commas are accepted as decimal points. A double space yields
                // an empty token, so the numbers must be separated by single spaces.
                if (tokens.size() > 4) {
                    int glycemicIndex;
                    float protein, fat, carbs;

                    try {
                        // The last token, the glycaemic index, must be an integer. If any of the
                        // four numbers fails to parse, all four become 0, but the product is still
                        // added.
                        glycemicIndex = Integer.parseInt((String) tokens.elementAt(tokens.size() - 1));
                        carbs = Float.parseFloat(((String) tokens.elementAt(tokens.size() - 2)).replace(',', '.'));
                        fat = Float.parseFloat(((String) tokens.elementAt(tokens.size() - 3)).replace(',', '.'));
                        protein = Float.parseFloat(((String) tokens.elementAt(tokens.size() - 4)).replace(',', '.'));
                    } catch (final Exception nfe) {
                        glycemicIndex = 0;
                        protein = 0;
                        fat = 0;
                        carbs = 0;
                    }

                    String name = "";                    
                    // Joining with single spaces and trimming drops empty tokens at the ends of
                    // the name but keeps doubled spaces inside it.
                    for (int z = 0; z < tokens.size() - 4; z++) {
                        name += (String) tokens.elementAt(z) + ' ';
                    }
                    name = name.trim();

                    // Each product gets weight 100, matching fromByteArray and the built-in book.
                    Product product = new Product(
                            name, protein, fat, carbs, glycemicIndex, 100.0f);
                    products.addElement(product);
                }
            }
        }

        return products;
    }

    /**
     * Чтение файла со списком продуктов: каждый прием пищи заключен в теги
     * &lt;meal&gt;, каждая строка внутри описывает продукт, значения
     * разделены пробелами.
     * @param filePath путь к файлу
     */
    public void loadProductFromFile(String filePath) {
        String s = null;
        FileConnection fc = null;
        InputStreamReader isr = null;
        try {
            // The whole file is read as UTF-8, one char at a time. On any failure the file is
            // closed, a dialog is shown and s stays null, so the current groups are kept.
            fc = (FileConnection) Connector.open(filePath, Connector.READ);
            isr = new InputStreamReader(fc.openInputStream(), "UTF8");
            StringBuffer sb = new StringBuffer();

            int ch;
            while ((ch = isr.read()) != -1) {
                 sb.append((char) ch);
            }
            isr.close();
            fc.close();
            s = sb.toString();
        } catch (final Exception ex) {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
            }
            Dialog.showDialog("Ошибка", new TextArea("Произошла ошибка при "
                    + "попытке чтения файла\n"
                    + ex.getMessage(),
                            3, 20), new Command[]{new Command("Ok")}, 3, null);
        }
        // Only a non-empty file is parsed; a file without any complete meal block changes nothing,
        // and the current groups and arrays stay as they are.
        if (s != null && s.length() > 0) {
            int mealCount = 0;
            Vector mealsVector = new Vector();

            // Carriage returns become spaces so CRLF line ends leave no stray character in the
            // tokens.
            final String filetext = s.replace('\r', ' ');

            try {
                // Each meal block becomes one product group, in file order.
                mealsVector = extractTags(filetext, "meal");
                mealCount = mealsVector.size();
            } catch (final Exception ex) {
            }

            if (mealCount > 0) {
                Vector[] newGroups = new Vector[mealCount];
                for (int i = 0; i < mealCount; i++) {
                    newGroups[i] = parseProducts((String) mealsVector.elementAt(i));
                }

                productGroups = newGroups;

                // This is called before groupCount changes, because saveData takes the group count
                // from productGroups.length, which already holds the new array.
                saveData(true);

                // groupModels and weightFields are replaced by arrays of nulls sized to the new
                // groups; buildUi fills them per group, and they must be filled before
                // updateTotals runs, since it indexes both.
                groupCount = newGroups.length;
                groupModels = new ListModel[groupCount];
                weightFields = new TextField[groupCount];

                // System.gc only asks the virtual machine to reclaim the old groups and UI arrays.
                System.gc();

                // RefreshTask gets this MIDlet and is queued through callSerially only after the
                // arrays above have been resized.
                Display.getInstance().callSerially(new RefreshTask(this));
            }
        }

    }

    //-----------------------------------------------
    static void buildUi(final DCJsimple midlet) {
        // Формируем внешний вид
        midlet.mainForm = new Form(
                "DCJ simple");
        // buildUi is static and writes the MIDlet's widget fields directly; productGroups,
        // groupModels and weightFields must have equal lengths, with groupModels and weightFields
        // allocated, before it runs.
        midlet.mainForm.setTransitionOutAnimator(Transitions.create(400));
        midlet.mainForm.setLayout(new BorderLayout());

        //-------------
        final Form m = midlet.mainForm;

        // Добавляем в NORTH - Общая информация
        final Container totals = new Container();
        // The four captions pair with the result labels in a two-by-two grid: fast and slow doses
        // on the first row, total dose and bread units on the second.
        final Label fastLbl = new Label("Б"),
                slowLbl = new Label("\u041c"),
                totalLbl = new Label("\u0421"),
                breadUnitsLbl = new Label("XE");

        // The result labels are set on the MIDlet here and written by updateTotals, so buildUi
        // must run before any action event reaches actionPerformed.
        midlet.fastDoseLabel = createResultLabel();
        midlet.slowDoseLabel = createResultLabel();
        midlet.totalDoseLabel = createResultLabel();
        midlet.breadUnitsLabel = createResultLabel();

        // init layout
        GroupLayout layout
                = new GroupLayout(totals);
        totals.setLayout(layout);
        layout.setAutoCreateGaps(true);
        // init layout end

        layout.setHorizontalGroup(
                layout.createParallelGroup().addGroup(
                        layout.createSequentialGroup()
                        .addComponent(fastLbl)
                        .addComponent(midlet.fastDoseLabel, 0, -1, 32767)
                        .addComponent(slowLbl)
                        .addComponent(midlet.slowDoseLabel, 0, -1, 32767))
                .addGroup(layout.createSequentialGroup()
                        .addComponent(totalLbl)
                        .addComponent(midlet.totalDoseLabel, 0, -1, 32767)
                        .addComponent(breadUnitsLbl)
                        .addComponent(midlet.breadUnitsLabel, 0, -1, 32767)));

        // The vertical grouping mirrors the horizontal one: each row's four components sit in one
        // parallel group, so they share a row.
        layout.setVerticalGroup(
                layout.createSequentialGroup().addGroup(
                        layout.createParallelGroup().addComponent(fastLbl).addComponent(midlet.fastDoseLabel).addComponent(slowLbl).addComponent(midlet.slowDoseLabel))
                .addGroup(layout.createParallelGroup().addComponent(totalLbl).addComponent(midlet.totalDoseLabel).addComponent(breadUnitsLbl).addComponent(midlet.breadUnitsLabel)));

        totals.getStyle().setBorder(Border.ofTintedCorners());
        m.addComponent("North", totals);
        // конец GENERAL INFORMATION

        //-------------
        // init center
        final Container center = new Container(new BoxLayout(2));
        // проходим по группам продуктов, для каждой группы создаем панель с выбором продукта и полем веса
        for (int i = 0; i < midlet.groupModels.length; i++) {
            // формируем поля ввода данных
            final Container groupRow = new Container();

            // groupModels and weightFields must be as long as productGroups. Each group gets a list
            // model over its products and a weight field.
            midlet.groupModels[i] = new ListModel(
                    midlet.productGroups[i]);

            // Each product box is built over its group's list model with the MIDlet as action
            // listener, so its events go to actionPerformed and recalculate the totals.
            final FolderTreePane productBox = new FolderTreePane(midlet, midlet.groupModels[i]);
            productBox.addActionListener(midlet);

            final Label weightLbl = new Label("Вес");

            //-------
            // weight
            midlet.weightFields[i] = new TextField();
            // The weight field also reports to actionPerformed, where evaluateField rewrites its
            // text as a whole number.
            midlet.weightFields[i].setConstraint(5);
            midlet.weightFields[i].addActionListener(midlet);
            // weight

            layout = new GroupLayout(groupRow);
            groupRow.setLayout(layout);
            // Each row stacks the product box above a line holding the weight caption and field.
            layout.setHorizontalGroup(
                    layout.createParallelGroup()
                    .addComponent(productBox, 0, -1, 32767)
                    .addGroup(
                            layout.createSequentialGroup().
                            addComponent(weightLbl)
                            .addComponent(midlet.weightFields[i], 0, -1, 32767)));
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(productBox)
                    .addGroup(layout.createParallelGroup()
                            .addComponent(weightLbl)
                            .addComponent(midlet.weightFields[i])));
            // конец поля ввода
            center.addComponent(groupRow);
        }

        // поля коэффициентов k1, k2 и ХЕ
        final Container factorFields = new Container();
        final Label k1Label = new Label("k1");
        midlet.k1Field = new TextField();
        midlet.k1Field.setConstraint(5);
        final Label k2Label = new Label("k2");
        midlet.k2Field = new TextField();
        midlet.k2Field.setConstraint(5);
        final Label breadUnitGramsLabel = new Label("\u0425\u0415");
        midlet.breadUnitGramsField = new TextField();
        midlet.breadUnitGramsField.setConstraint(5);
        // The three factor fields also trigger a recalculation; saveData reads them again when the
        // MIDlet exits.
        midlet.k1Field.addActionListener(midlet);
        midlet.k2Field.addActionListener(midlet);
        midlet.breadUnitGramsField.addActionListener(midlet);
        //-------------
        // init layout
        layout = new GroupLayout(factorFields);
        factorFields.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addGroup(
                        layout.createSequentialGroup()
                        .addComponent(k1Label)
                        // space
                        .addGap(1)
                        .addComponent(midlet.k1Field, 0, -1, 32767)
                        // space
                        .addGap(3)
                        .addComponent(k2Label)
                        // space
                        .addGap(1)
                        .addComponent(midlet.k2Field, 0, -1, 32767))
                .addGroup(
                        layout.createSequentialGroup()
                        .addComponent(breadUnitGramsLabel)
                        // space
                        .addGap(2)
                        .addComponent(midlet.breadUnitGramsField, 0, -1, 32767)));

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addGroup(
                        layout.createParallelGroup()
                        .addComponent(k1Label)
                        .addComponent(midlet.k1Field)
                        .addComponent(k2Label)
                        .addComponent(midlet.k2Field))
                .addGroup(
                        layout.createParallelGroup()
                        .addComponent(breadUnitGramsLabel)
                        .addComponent(midlet.breadUnitGramsField)));
        // init layout END

        center.addComponent(factorFields);
        // center END
        center.setScrollable(true);

        // addCommandListener routes the three commands to actionPerformed, whose switch matches
        // their ids.
        m.addComponent("Center", center);
        m.addCommand(exitCommand);
        m.addCommand(importCommand);
        m.addCommand(aboutCommand);
        m.addCommandListener(midlet);

        m.setScrollable(false);
        m.show();

        // The factor fields get their text only after show, from the loaded or default values, for
        // example "1.0" for k1 when no saved record exists.
        midlet.k1Field.setText("" + midlet.k1Value);
        midlet.k2Field.setText("" + midlet.k2Value);
        midlet.breadUnitGramsField.setText("" + midlet.breadUnitGrams);
    }

    /**
     * Static accessor for the main form, which is null until buildUi has run.
     */
    static Form getMainForm(DCJsimple midlet) {
        return midlet.mainForm;
    }
}
