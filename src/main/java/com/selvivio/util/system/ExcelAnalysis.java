package com.selvivio.util.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 读取Excel 文件
 */
public class ExcelAnalysis {
	private HSSFWorkbook workbook;// 工作薄对象

	/**
	 * 导入Excel文件
	 * 
	 * @param strfile
	 *            文件名
	 */
	public void importExcel(String strfile) {
		// Failures are thrown to the caller rather than printed.
		try {
			workbook = new HSSFWorkbook(new FileInputStream(strfile));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 导入Excel文件
	 * 
	 * @param file
	 *            文件对象
	 */
	public void importExcel(File file) {
		try {
			workbook = new HSSFWorkbook(new FileInputStream(file));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 导入Excel文件
	 * 
	 * @param filestream
	 *            文件流
	 */
	public void importExcel(InputStream filestream) {
		try {
			workbook = new HSSFWorkbook(filestream);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 获取一共有多少个Sheet子表
	 * 
	 * @return int...
	 */
	public int getSheetNum() {
		int num = 0;
		try {
			// Counts by probing indexes until getSheetAt throws for the first missing sheet; any
			// exception ends the count.
			while (true) {
				workbook.getSheetAt(num);
				num++;
			}
		} catch (Exception e) {
		}
		return num;
	}

	/**
	 * 获取每个Sheet子表的 数据的行数
	 * 
	 * @param sheetNo
	 *            子表索引
	 * @return int...
	 */
	public int getRowsBySheet(int sheetNo) {
		HSSFSheet sheet = workbook.getSheetAt(sheetNo);
		// getLastRowNum is zero-based, so one is added to get a count.
		return sheet.getLastRowNum() + 1;
	}

	/**
	 * 获取每个Sheet子表的 数据的列数
	 * 
	 * @param sheetNo
	 *            子表索引
	 * @return int...
	 */
	public int getColsBySheet(int sheetNo) {
		HSSFSheet sheet = workbook.getSheetAt(sheetNo);
		// The column count comes from row 0 only, so rows that are wider are not counted.
		HSSFRow row = sheet.getRow(0);// 得到该行的行列
		return row.getLastCellNum();// 得到该行的列数
	}

	/**
	 * 读取Excel里面的数据
	 * 
	 * @param sheetNumber
	 *            子表索引（从0开始）
	 * @return List<List>...
	 */
	public List readSet(int sheetNumber) {
		List result = new ArrayList();

		// 根据子表索引获取sheet
		HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
		// 获取sheet最大的行数
		int rowCount = sheet.getLastRowNum();
		// A last row index of 0 is also given for a sheet holding only its first row, so rows are
		// counted instead.
		if (sheet.getPhysicalNumberOfRows() < 1) {// 该Sheet里无数据
			return result;
		}

		// 遍历每行
		for (int rowIndex = 0; rowIndex <= rowCount; rowIndex++) {
			// 得到每行
			HSSFRow row = sheet.getRow(rowIndex);
			// 如果不是空行
			if (row != null) {
				// 将行里的数据放入vector中
				Vector vector = new Vector();
				// getLastCellNum is one past the last cell index. Missing cells give null entries,
				// which keeps each position aligned with its column.
				int cellCount = row.getLastCellNum();
				// 遍历每个单元格数据
				for (short cellIndex = 0; cellIndex < cellCount; cellIndex++) {

					// 获取单元格对象
					HSSFCell cell = row.getCell(cellIndex);

					Object cellStr = getCellString(cell);

					// 将单元格数据放入行集合中
					vector.add(cellStr);
				}
				// 将行的数据放入列表里
				result.add(vector);
			}
		}
		return result;
	}

	/**
	 * 按照单元Cell的不同类型来获取数据
	 * 
	 * @param cell
	 *            单元格对象
	 * @return Object...
	 */
	public Object getCellString(HSSFCell cell) {

		Object result = null;

		if (cell != null) {
			// Each branch yields a String, Date, Double, Boolean or null; blank and error cells
			// both give null.
			int cellType = cell.getCellType();
			switch (cellType) {
			case HSSFCell.CELL_TYPE_STRING: // 文本
				result = cell.getRichStringCellValue().getString();
				break;
			case HSSFCell.CELL_TYPE_NUMERIC: // 数字、日期
				if (HSSFDateUtil.isCellDateFormatted(cell)) {
					result = cell.getDateCellValue();
				} else {
					// 读取此处可以加判断添加(.0000)的情况
					result = cell.getNumericCellValue();
				}
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN: // 布尔型
				result = cell.getBooleanCellValue();
				break;
			case HSSFCell.CELL_TYPE_BLANK: // 空白
				result = null;
				break;
			case HSSFCell.CELL_TYPE_ERROR: // 错误
				result = null;
				break;
			case HSSFCell.CELL_TYPE_FORMULA: // 公式，按缓存结果的类型读取
				switch (cell.getCachedFormulaResultType()) {
				case HSSFCell.CELL_TYPE_STRING:
					result = cell.getRichStringCellValue().getString();
					break;
				case HSSFCell.CELL_TYPE_BOOLEAN:
					result = cell.getBooleanCellValue();
					break;
				case HSSFCell.CELL_TYPE_NUMERIC:
					result = cell.getNumericCellValue();
					break;
				}
				break;
			default:
				System.out.println("枚举了所有类型");
			}
		}
		return result;
	}

	/**
	 * Reading starts at sheet row 2, so rows 0 and 1 are skipped. Missing rows are left out rather
	 * than stored as null.
	 */
	public List readColum(int sheetNumber, int cells) {
		List result = new ArrayList();

		// 根据子表索引获取sheet
		HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
		// 获取sheet最大的行数
		int rowCount = sheet.getLastRowNum();
		if (rowCount < 1) {// 该Sheet里无数据
			return result;
		}

		// 遍历每行
		for (int rowIndex = 2; rowIndex <= rowCount; rowIndex++) {
			// 得到每行
			HSSFRow row = sheet.getRow(rowIndex);
			// 如果不是空行
			if (row != null) {
				// 将行里的数据放入vector中
				Vector vector = new Vector();
				// 获取单元格对象
				HSSFCell cell = row.getCell(cells);

				Object cellStr = getCellString(cell);

				// 将单元格数据放入行集合中
				vector.add(cellStr);

				// 将行的数据放入列表里
				result.add(vector);
			}
		}
		return result;
	}

	public Object readcell(int sheetNumber, int cells, int rows) {
		List result = new ArrayList();

		// 根据子表索引获取sheet
		HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
		// 获取sheet最大的行数
		int rowCount = sheet.getLastRowNum();
		// An empty sheet returns the empty list itself, not a cell value.
		if (rowCount < 1) {// 该Sheet里无数据
			return result;
		}

		// 遍历每行
		for (int rowIndex = 2; rowIndex <= rowCount; rowIndex++) {
			// 得到每行
			HSSFRow row = sheet.getRow(rowIndex);
			// 如果不是空行
			if (row != null) {
				// 将行里的数据放入vector中
				Vector vector = new Vector();
				// 获取单元格对象
				HSSFCell cell = row.getCell(cells);

				Object cellStr = getCellString(cell);

				// 将单元格数据放入行集合中
				vector.add(cellStr);

				// 将行的数据放入列表里
				result.add(vector);
			}
		}
		// rows indexes the collected list, not the sheet. If row 3 is missing, rows=1 reads sheet
		// row 4.
		return result.get(rows);
	}

	/**
	 * 得到行数值的方法
	 * 
	 * @param sheetNumber
	 * @return
	 */
	public int hSheet(int sheetNumber) {
		HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
		// This is the last row index, one less than getRowsBySheet.
		return sheet.getLastRowNum();
	}

	/**
	 * 得到列中的数据类型的方法
	 * 
	 * @param cells
	 * @return
	 */
	public HSSFCell readTyoe(int cells) {
		// Reads row 0 of the first sheet and returns the raw cell rather than its value.
		HSSFSheet sheet = workbook.getSheetAt(0);
		HSSFRow row = sheet.getRow(0);
		return row.getCell(cells);
	}

	/**
	 * Always reads the first sheet; rows and cells are zero-based.
	 */
	public Object getCell(int cells, int rows) {
		HSSFSheet sheet = workbook.getSheetAt(0);
		HSSFRow row = sheet.getRow(rows);
		HSSFCell cell = row.getCell(cells);
		return getCellString(cell);

	}
}
