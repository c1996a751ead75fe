/*
 * Builds .xls workbooks with POI and reads them back through ExcelAnalysis. The first test writes
 * a file with typed columns plus a header-only second sheet, then checks sheet, row and column
 * counts, whole-sheet reads and single cells. The second feeds a workbook from memory to check
 * that formula cells yield their computed values. It also checks that an empty file is rejected.
 */
package com.selvivio.util.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelAnalysisTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTypedCells() throws Exception {
        // Exactly 20000 whole days after the epoch, in milliseconds.
        Date day = new Date(86400000L * 20000);
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFCellStyle dateStyle = wb.createCellStyle();
        dateStyle.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd"));
        HSSFSheet sheet = wb.createSheet("data");
        HSSFRow head = sheet.createRow(0);
        for (String h : new String[] {"name", "num", "date", "ok", "blank"}) {
            // The current cell count is the next free index, so headers land in columns 0 through
            // 4.
            head.createCell(head.getPhysicalNumberOfCells()).setCellValue(h);
        }
        for (int i = 1; i <= 3; i++) {
            HSSFRow row = sheet.createRow(i);
            row.createCell(0).setCellValue("r" + i);
            row.createCell(1).setCellValue(i + 0.5);
            row.createCell(2).setCellValue(day);
            row.getCell(2).setCellStyle(dateStyle);
            row.createCell(3).setCellValue(i % 2 == 1);
            // A created cell with no value is blank and is expected to read back as null.
            row.createCell(4);
        }
        wb.createSheet("header only").createRow(0).createCell(0).setCellValue("x");
        File file = tmp.newFile("book.xls");
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }

        ExcelAnalysis ea = new ExcelAnalysis();
        ea.importExcel(file.getPath());
        assertEquals(2, ea.getSheetNum());
        // Four rows are the header plus three data rows.
        assertEquals(4, ea.getRowsBySheet(0));
        assertEquals(5, ea.getColsBySheet(0));
        List set = ea.readSet(0);
        assertEquals(4, set.size());
        assertEquals(Arrays.asList("name", "num", "date", "ok", "blank"), set.get(0));
        // The numeric cell comes back as Double 1.5, the date-styled numeric cell as Date, the
        // boolean as Boolean, and the blank as null.
        assertEquals(Arrays.asList("r1", 1.5, day, true, null), set.get(1));
        assertEquals(Arrays.asList(Arrays.asList("x")), ea.readSet(1));
        // Only r2 and r3 are expected, each in its own one-element list; the header and r1 are
        // left out.
        assertEquals(Arrays.asList(Arrays.asList("r2"), Arrays.asList("r3")), ea.readColum(0, 0));
        // 3.5 is the num cell of the last data row (3 + 0.5).
        assertEquals(Arrays.asList(3.5), ea.readcell(0, 1, 1));
        assertTrue(ea.getCell(2, 1) instanceof Date);
        // getCell takes column, then row; row 2 holds 2 % 2 == 1, which is false.
        assertEquals(false, ea.getCell(3, 2));
        assertNull(ea.getCell(4, 3));
    }

    @Test
    public void readsFormulaResultsAndFailsOnUnreadableFiles() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFRow row = wb.createSheet().createRow(0);
        row.createCell(0).setCellFormula("\"a\"&\"b\"");
        row.createCell(1).setCellFormula("1<2");
        row.createCell(2).setCellFormula("1+2");
        // Computes each formula's cached result before writing. The assertions expect those
        // results ("ab", true, 3.0) rather than formula text.
        wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);

        ExcelAnalysis ea = new ExcelAnalysis();
        ea.importExcel(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("ab", ea.getCell(0, 0));
        assertEquals(true, ea.getCell(1, 0));
        assertEquals(3.0, ea.getCell(2, 0));
        try {
            // newFile creates an empty file, which must raise an unchecked exception.
            ea.importExcel(tmp.newFile("not.xls"));
            fail("an empty file was imported");
        } catch (RuntimeException expected) {
        }
    }
}
