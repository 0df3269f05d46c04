<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="root" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<title>Switch unit</title>
<script src="${root}/dwr/engine.js"></script>
<script src="${root}/dwr/interface/UtilService.js"></script>
<script>
	// Fills a combo with [value, text] pairs and enables it; an empty list disables it.
	function fill(id, items) {
		var select = document.getElementById(id);
		select.options.length = 1;
		for (var i = 0; i < items.length; i++) {
			select.options.add(new Option(items[i][1], items[i][0]));
		}
		select.disabled = items.length == 0;
	}

	// Empties the level combos after the given one and the assigned unit combo.
	function clearFrom(level) {
		for (var l = level + 1; l <= 4; l++) {
			fill('level' + l, []);
			document.getElementById('label' + l).innerHTML = '';
		}
		fill('assignedUnit', []);
	}

	// categoryCode:entityTypeCode:name joined by "_"
	function loadEntityTypes(categoryCode) {
		document.getElementById('stateId').value = categoryCode;
		fill('entityType', []);
		clearFrom(0);
		if (categoryCode) {
			UtilService.get(categoryCode, function(data) {
				var items = [];
				if (data) {
					var categories = data.split('_');
					for (var i = 0; i < categories.length; i++) {
						var parts = categories[i].split(':');
						items.push([parts[0] + '_' + parts[1], parts[2]]);
					}
				}
				fill('entityType', items);
			});
		}
	}

	// label_code:name_...: the label "au" marks the assigned units, any other names the next level
	function loadUnits(parentId, level) {
		clearFrom(level);
		var entityType = document.getElementById('entityType').value;
		if (entityType && parentId !== '') {
			UtilService.getAssignedUnit(entityType, String(parentId), function(data) {
				if (!data) {
					return;
				}
				var units = data.split('_');
				var label = units.shift();
				var items = [];
				for (var i = 0; i < units.length; i++) {
					var colon = units[i].indexOf(':');
					items.push([units[i].substring(0, colon), units[i].substring(colon + 1)]);
				}
				if (label == 'au') {
					fill('assignedUnit', items);
				} else {
					document.getElementById('label' + (level + 1)).innerHTML = label;
					fill('level' + (level + 1), items);
				}
			});
		}
	}
</script>
</head>
<body>
	<h2>Switch unit</h2>
	<c:if test="${not empty switchUnit_error}">
		<p class="error"><c:out value="${switchUnit_error}" /></p>
	</c:if>
	<form:form modelAttribute="switchUnitForm" action="${root}/switchunit" method="post">
		<p class="error"><form:errors path="typeOfUser" /></p>
		<p>User category
			<select id="typeOfUser" name="typeOfUser" onchange="loadEntityTypes(this.value)">
				<option value="">Select</option>
				<c:forEach items="${sessionScope.userPrivilegesForm.listUserCategories}" var="userCategory">
					<option value="${userCategory.categoryCode}"><c:out value="${userCategory.categoryName}" /></option>
				</c:forEach>
			</select>
			<input type="hidden" id="stateId" name="stateId" />
		</p>
		<p>Entity type
			<select id="entityType" name="entityType" disabled onchange="loadUnits(0, 0)">
				<option value="">Select</option>
			</select>
		</p>
		<c:forEach begin="1" end="4" var="level">
			<p><span id="label${level}"></span>
				<select id="level${level}" name="level${level}" disabled onchange="loadUnits(this.value, ${level})">
					<option value="">Select</option>
				</select>
			</p>
		</c:forEach>
		<p>Assigned unit
			<select id="assignedUnit" name="assignedUnit" disabled>
				<option value="">Select</option>
			</select>
		</p>
		<input type="submit" value="Switch" />
	</form:form>
</body>
</html>
