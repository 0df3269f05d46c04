-- Stand-in for the content of the land-region directory and of the user store, which this
-- machine can't have: one sample state (code 27) with its local bodies and organisations, the
-- sample user, the role XML of application 1 and its menu. SampleDatabase loads it and adds
-- the user's privileges.

insert into lgd.district values
	(501, 27, 'North District', 'Uttar Jila', 1),
	(502, 27, 'South District', 'Dakshin Jila', 1);

insert into lgd.local_body values
	(1001, 27, 1, 'D', null, 'North District Panchayat', 'Uttar Jila Panchayat'),
	(1002, 27, 1, 'D', null, 'South District Panchayat', 'Dakshin Jila Panchayat'),
	(1101, 27, 2, 'I', 1001, 'Hill Block Panchayat', 'Pahad Kshetra Panchayat'),
	(1102, 27, 2, 'I', 1001, 'River Block Panchayat', 'Nadi Kshetra Panchayat'),
	(1201, 27, 2, 'I', 1002, 'Lake Block Panchayat', 'Jheel Kshetra Panchayat'),
	(1111, 27, 3, 'V', 1101, 'Oak Village Panchayat', 'Oak Gram Panchayat'),
	(1112, 27, 3, 'V', 1101, 'Pine Village Panchayat', 'Pine Gram Panchayat'),
	(1121, 27, 3, 'V', 1102, 'Ferry Village Panchayat', 'Ferry Gram Panchayat'),
	(1211, 27, 3, 'V', 1201, 'Shore Village Panchayat', 'Shore Gram Panchayat'),
	(1212, 27, 3, 'V', 1201, 'Reed Village Panchayat', 'Reed Gram Panchayat'),
	(2001, 27, 4, null, null, 'Capital Municipal Corporation', 'Rajdhani Nagar Nigam'),
	(2002, 27, 5, null, null, 'Port Municipality', 'Bandar Nagar Palika'),
	(3001, 27, 6, null, null, 'Hill Autonomous Council', 'Pahad Parishad'),
	(3002, 27, 6, null, null, 'Valley Autonomous Council', 'Ghati Parishad'),
	(3101, 27, 7, null, null, 'Forest Village Council', 'Van Gram Parishad');

insert into lgd.org_unit values
	(4001, 41, 'Ministry of Rural Development', 'Ministry of Rural Development', 2, 'C', null),
	(4002, 42, 'Ministry of Panchayati Raj', 'Ministry of Panchayati Raj', 2, 'C', null),
	(5001, 51, 'Department of Health', 'Department of Health', 2, 'S', 27),
	(5002, 52, 'Department of Education', 'Department of Education', 2, 'S', 27),
	(6001, 51, 'Department of Health', 'District Health Office North', 2, 'D', 501),
	(6002, 52, 'Department of Education', 'District Education Office North', 2, 'D', 501),
	(6003, 51, 'Department of Health', 'District Health Office South', 2, 'D', 502),
	(6101, 51, 'Department of Health', 'Block Health Office Hill Tehsil', 2, 'T', 5011),
	(6102, 52, 'Department of Education', 'Block Education Office Hill Tehsil', 2, 'T', 5011),
	(6111, 51, 'Department of Health', 'Block Health Office River Tehsil', 2, 'T', 5012),
	(7001, 71, 'State Cooperative Bank', 'State Cooperative Bank', 6, 'S', 27),
	(7002, 72, 'State Housing Cooperative', 'State Housing Cooperative', 6, 'S', 27),
	(7003, 71, 'State Cooperative Bank', 'State Cooperative Bank North Branch', 6, 'S', 27),
	(7101, 73, 'National Cooperative Union', 'National Cooperative Union', 6, 'C', null),
	(7201, 74, 'State Water Board', 'State Water Board', 7, 'S', 27);

insert into pescommon.pes_user values (1, 'sampleuser');

-- roles 101 department, 102 rural, 103 urban, 104 traditional, 105 other organisation
insert into pescommon.application values (1, '<ApplicationDetails>
	<Application id="1" name="PES Common">
		<roles>
			<role id="101" name="Department Officer">
				<forms>
					<form action="viewDepartment.do" name="Department Details">
						<privilage type="View" url="viewDepartment.do"/>
						<privilage type="Edit" url="editDepartment.do"/>
					</form>
					<form action="unitReport.do" name="Unit Report">
						<privilage type="View" url="unitReport.do"/>
					</form>
				</forms>
			</role>
			<role id="102" name="Panchayat Officer">
				<forms>
					<form action="viewPanchayat.do" name="Panchayat Details">
						<privilage type="Add" url="addPanchayat.do"/>
					</form>
					<form action="unitReport.do" name="Unit Report">
						<privilage type="View" url="unitReport.do"/>
					</form>
				</forms>
			</role>
			<role id="103" name="Urban Body Officer">
				<forms>
					<form action="viewUrbanBody.do" name="Urban Body Details">
						<privilage type="View" url="viewUrbanBody.do"/>
					</form>
				</forms>
			</role>
			<role id="104" name="Council Officer">
				<forms>
					<form action="viewCouncil.do" name="Council Details">
						<privilage type="View" url="viewCouncil.do"/>
					</form>
				</forms>
			</role>
			<role id="105" name="Organisation Officer">
				<forms>
					<form action="viewOrganisation.do" name="Organisation Details">
						<privilage type="View" url="viewOrganisation.do"/>
					</form>
				</forms>
			</role>
		</roles>
	</Application>
</ApplicationDetails>');

insert into pescommon.menu values
	(1, null, 'Home', null),
	(2, 1, 'Masters', null),
	(3, 1, 'Reports', null),
	(10, 2, 'Department Details', 'viewDepartment.do'),
	(11, 2, 'Panchayat Details', 'viewPanchayat.do'),
	(12, 2, 'Urban Body Details', 'viewUrbanBody.do'),
	(13, 2, 'Council Details', 'viewCouncil.do'),
	(14, 2, 'Organisation Details', 'viewOrganisation.do'),
	(20, 3, 'Unit Report', 'unitReport.do');
