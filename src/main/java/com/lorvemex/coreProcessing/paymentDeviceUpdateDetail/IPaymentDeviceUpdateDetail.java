package com.lorvemex.coreProcessing.paymentDeviceUpdateDetail;

import com.lorvemex.coreProcessing.updateDetail.IUpdateDetail;

/**
 * Each boolean marks one kind of payment device update to schedule. The ICC reader configuration
 * is the only item carried as text.
 */
public interface IPaymentDeviceUpdateDetail extends IUpdateDetail	
{
	/** Schedule Icc Reader Config */
	public void setIccReaderConfiguration(String iccReaderConfiguration);
	public String getIccReaderConfiguration();

	/** Schedule software update */
	public void setSoftware(boolean software);
	public boolean getSoftware();

	/** Schedule key load */
	public void setKeyLoad(boolean keyLoad);
	public boolean getKeyLoad();

	/** Schedule data set */
	public void setDataSet(boolean dataSet);
	public boolean getDataSet();

	/** Schedule terminal files. */
	public void setTerminalFiles(boolean terminalFiles);
	public boolean getTerminalFiles();	
}
